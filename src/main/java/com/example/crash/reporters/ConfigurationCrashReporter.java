/*
 * Builds a text dump of the current Configuration and stores it in a crash's custom data when the
 * crash is handled. describeConfiguration reflects over the configuration's public instance fields
 * and writes one name=value line for each. For int fields, getConfigValue replaces the number with
 * a constant name. It finds that name in the tables that buildNameTables fills from
 * Configuration's own static final constants, grouped by name prefix and keyed by value. Two
 * particular fields are instead expanded into several names joined by '+' through describeFlags.
 * The tables are rebuilt on every describeConfiguration call.
 */
package com.example.crash.reporters;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

public class ConfigurationCrashReporter extends CrashHandler {

	/**
	 * Context whose resources supply the configuration at crash time.
	 */
	public Context context;

	// decodes a string once when the class is loaded
	static {
		StringHelper.transform("");
	}

	public ConfigurationCrashReporter(Context context) {
		this.context = context;
	}

	/**
	 * Converts int constants to their meaningful name, where a matching
	 * constant is known.
	 */
	public static Object getConfigValue(
			Map<String, SparseArray<String>> names,
			Configuration configuration, Field field) throws IllegalAccessException {
		// The result is a boxed Integer when no name applies and a String otherwise, which is why
		// the return type is Object.
		String fieldName = field.getName();

		// skip those values
		if (fieldName.equals(StringHelper.transform("")) || fieldName.equals(StringHelper.transform("")))
			return field.getInt(configuration);

		// These two fields are decoded as combined flags through describeFlags instead of a single
		// value lookup.
		if (fieldName.equals(StringHelper.transform("")))
			return describeFlags(names.get(StringHelper.transform("")),
					field.getInt(configuration));

		if (fieldName.equals(StringHelper.transform("")))
			return describeFlags(names.get(StringHelper.transform("")),
					field.getInt(configuration));

        // The lookup key is the field name in upper case with an underscore appended, so a field
        // named orientation looks up ORIENTATION_. When no table exists under that key, the raw
        // number is returned.
        SparseArray<String> nameTable = names.get(fieldName.toUpperCase() + "_");
		if (nameTable == null)
			return field.getInt(configuration);

		String tmp = nameTable.get(field.getInt(configuration));
		// A value with no named constant in its table falls back to the number itself.
		return (tmp != null) ? tmp : field.getInt(configuration);
	}

	/**
	 * Each table maps a constant's int value to the constant's name. If two constants in one group
	 * share a value, the later put replaces the earlier name.
	 */
	public static Map<String, SparseArray<String>> buildNameTables() {
		Map<String, SparseArray<String>> names = new HashMap<String, SparseArray<String>>();

        SparseArray<String> firstGroup = new SparseArray<String>();
        SparseArray<String> secondGroup = new SparseArray<String>();
        SparseArray<String> thirdGroup = new SparseArray<String>();
        SparseArray<String> fourthGroup = new SparseArray<String>();
        SparseArray<String> fifthGroup = new SparseArray<String>();
        SparseArray<String> sixthGroup = new SparseArray<String>();
        SparseArray<String> seventhGroup = new SparseArray<String>();
        SparseArray<String> eighthGroup = new SparseArray<String>();
        SparseArray<String> ninthGroup = new SparseArray<String>();

		// Only public fields are visited, and the modifier check below keeps just the static final
		// ones.
		for (Field field : Configuration.class.getFields()) {
			// only interested in constants
			if (!Modifier.isStatic(field.getModifiers())
					|| !Modifier.isFinal(field.getModifiers()))
				continue;

			String name = field.getName();

			// The else-if chain puts a name only in the first group whose prefix it matches, so
			// the order of the tests decides where names that match several prefixes land. A
			// constant that getInt cannot read as an int throws IllegalArgumentException and is
			// skipped without stopping the scan.
			try {
				if (name.startsWith(StringHelper.transform(""))) {
                    firstGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    secondGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    thirdGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    fourthGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    fifthGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    sixthGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    seventhGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    eighthGroup.put(field.getInt(null), name);
				} else if (name.startsWith(StringHelper.transform(""))) {
                    ninthGroup.put(field.getInt(null), name);
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}

		// Every table is stored even when it is empty; getConfigValue then finds no entry in it
		// and falls back to the number.
		names.put(StringHelper.transform(""), firstGroup);
		names.put(StringHelper.transform(""), secondGroup);
		names.put(StringHelper.transform(""), thirdGroup);
		names.put(StringHelper.transform(""), fourthGroup);
		names.put(StringHelper.transform(""), fifthGroup);
		names.put(StringHelper.transform(""), sixthGroup);
		names.put(StringHelper.transform(""), seventhGroup);
		names.put(StringHelper.transform(""), eighthGroup);
		names.put(StringHelper.transform(""), ninthGroup);

		return names;
	}

	/**
	 * Visits every entry in the table but considers only names that end with a fixed suffix. For
	 * each flag that shares bits with value, it appends the name stored under flag & value, and
	 * separates the names with '+'. With qualifying names at 1 and 4 and a value of 5, the output
	 * is those two names joined by '+'. If no flag matches, the result is an empty string.
	 */
	public static String describeFlags(SparseArray<String> flagNames, int value) {
		StringBuilder flags = new StringBuilder();
		for (int i = 0; i < flagNames.size(); i++) {
			int flag = flagNames.keyAt(i);
			if (flagNames.get(flag).endsWith(StringHelper.transform(""))) {
				if ((flag & value) > 0) {
					if (flags.length() > 0)
						flags.append('+');
					flags.append(flagNames.get(flag & value));
				}
			}
		}
		return flags.toString();
	}

	/**
	 * Static fields are skipped so that only this configuration's own settings are listed. Non-int
	 * fields are printed with their string form and only when non-null. The method returns null
	 * when nothing was written or a RuntimeException escapes, and onCrash uses that null to add
	 * nothing.
	 */
	public final String describeConfiguration(Context context) {
		try {
			Configuration cfg = context.getResources().getConfiguration();
			StringBuffer buffer = new StringBuffer();
            Map<String, SparseArray<String>> names = buildNameTables();
			// Uses the runtime class of cfg, so public fields declared by a subclass are included
			// too.
			for (Field field : cfg.getClass().getFields()) {
				try {
					if (Modifier.isStatic(field.getModifiers()))
						continue;

					String name = field.getName();
					if (field.getType().equals(int.class)) {
						buffer.append(name).append('=');
						buffer.append(getConfigValue(names, cfg, field));
						buffer.append('\n');
					} else {
						if (field.get(cfg) != null) {
							buffer.append(name).append('=');
							buffer.append(field.get(cfg));
							buffer.append('\n');
						}
					}
				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
				}
			}
			if (buffer.length() > 0)
				return buffer.toString();
		} catch (RuntimeException e) {
		}
		return null;
	}

	@Override
	public void onCrash(CrashInfo crash, Thread thread, Throwable e) {
        // Reads the configuration from the stored context when the crash is handled, not when the
        // reporter is constructed.
        String describeConfiguration = describeConfiguration(context);
        if (describeConfiguration != null) {
            crash.getCustomData().put(StringHelper.transform(""), describeConfiguration);
        }
	}
}
