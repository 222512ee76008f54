package de.ovgu.featureide.fm.core.io.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import de.ovgu.featureide.fm.core.base.IFeatureModel;
import de.ovgu.featureide.fm.core.base.IFeatureModel.Feature;

/**
 * Stand-in for FeatureIDE's XML format: {@code <featureModel><struct>} holds the root feature,
 * written as {@code and}, {@code or}, {@code alt} (a parent and the group of its children) or
 * {@code feature} (a leaf); {@code <constraints>} holds {@code <rule>} formulas.
 */
public class XmlFeatureModelFormat {

    private static final Set<String> FEATURE_TAGS = Set.of("and", "or", "alt", "feature");

    public void read(Document doc, IFeatureModel fm) {
        for (Element section : children(doc.getDocumentElement())) {
            for (Element e : children(section)) {
                if (section.getTagName().equals("struct") && FEATURE_TAGS.contains(e.getTagName())) {
                    fm.setRoot(feature(e));
                } else if (section.getTagName().equals("constraints") && e.getTagName().equals("rule")) {
                    fm.getRules().add(children(e).get(0));
                }
            }
        }
        if (fm.getRoot() == null) {
            throw new IllegalArgumentException("No root feature in <struct>");
        }
    }

    public void write(IFeatureModel fm, Document doc) {
        Element model = doc.createElement("featureModel");
        Element struct = doc.createElement("struct");
        Element constraints = doc.createElement("constraints");
        doc.appendChild(model);
        model.appendChild(struct);
        model.appendChild(constraints);
        struct.appendChild(element(fm.getRoot(), doc));
        for (Element rule : fm.getRules()) {
            constraints.appendChild(doc.createElement("rule")).appendChild(doc.importNode(rule, true));
        }
    }

    private static Feature feature(Element e) {
        Feature feature = new Feature(e.getAttribute("name"));
        feature.group = e.getTagName().equals("feature") ? "and" : e.getTagName();
        // This stub reads only the name and mandatory attributes, while FeatureIDE's reader also
        // takes feature attributes such as abstract and hidden.
        feature.mandatory = "true".equals(e.getAttribute("mandatory"));
        for (Element child : children(e)) {
            if (FEATURE_TAGS.contains(child.getTagName())) {
                feature.children.add(feature(child));
            }
        }
        return feature;
    }

    private static Element element(Feature feature, Document doc) {
        Element e = doc.createElement(feature.children.isEmpty() ? "feature" : feature.group);
        e.setAttribute("name", feature.name);
        if (feature.mandatory) {
            e.setAttribute("mandatory", "true");
        }
        for (Feature child : feature.children) {
            e.appendChild(element(child, doc));
        }
        return e;
    }

    /**
     * @return the element children of a node, in document order
     */
    public static List<Element> children(Node node) {
        List<Element> elements = new ArrayList<>();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                elements.add((Element) n);
            }
        }
        return elements;
    }
}
