package de.ovgu.featureide.fm.core.io.manager;

import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import de.ovgu.featureide.fm.core.base.IFeatureModel;
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelFormat;

/**
 * Stand-in for FeatureIDE's file handler: reads and writes a feature model file in the given format.
 */
public class SimpleFileHandler {

    /**
     * Failures are thrown here as exceptions, unlike FeatureIDE's handler, which reports them in a
     * returned problem list.
     */
    public static void load(Path path, IFeatureModel fm, XmlFeatureModelFormat format) throws Exception {
        format.read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(path.toFile()), fm);
    }

    public static void save(Path path, IFeatureModel fm, XmlFeatureModelFormat format) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        format.write(fm, doc);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        transformer.transform(new DOMSource(doc), new StreamResult(path.toFile()));
    }
}
