/*
 * Turns a configuration into a conjunction with one literal per feature of the model: the feature
 * itself when selected, otherwise its negation.
 */
package de.tudarmstadt.util;

import de.imotep.parser.fc.AndFC;
import de.imotep.parser.fc.AtomarFC;
import de.imotep.parser.fc.NegatedFC;
import de.tudarmstadt.fm.Configuration;
import de.tudarmstadt.fm.FM;

/**
 * Provides function to build FC models.
 *
 */
public class FMUtil {

	public static AndFC toFC(FM fm, Configuration config) {
		AndFC and = new AndFC();
		for (String feature : fm.allFeatures()) {
			if (config.get(feature)) {
				and.add(new AtomarFC(feature));
			} else {
				and.add(new NegatedFC(feature));
			}
		}

		return and;
	}

}
