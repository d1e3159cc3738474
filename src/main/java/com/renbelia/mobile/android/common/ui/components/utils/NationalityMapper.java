/*
 * Maps country codes to nationality names read from a tab-separated raw resource, loading the
 * whole file into a map on the first getNationality call and reusing that map afterwards.
 */
package com.renbelia.mobile.android.common.ui.components.utils;

import android.content.res.Resources;

import com.renbelia.mobile.android.common.ui.components.R;
import com.renbelia.mobile.android.common.ui.widgets.utils.INationalityMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class NationalityMapper implements INationalityMapper {
	@SuppressWarnings("WeakerAccess")
	public final String TAG = "NationalityMapper";
	/**
	 * Stays null until the first lookup.
	 */
	private Map<String, String> nationalityByCode;
	private Resources resources;

	public NationalityMapper(Resources res) {
		resources = res;
	}

	@Override
	public String getNationality(String countryCode, Locale locale) {

		// TODO: apply filter by Locale if received
		if (nationalityByCode == null) { // Load once only
			loadNationalities();
		}

		// Codes that are absent from the file give null.
		return nationalityByCode.get(countryCode);
	}

	/**
	 * Load all nationalities from res/raw/country_code_to_nationality.
	 * Each row holds tab-separated columns: the country code first and the nationality name third.
	 */
	private void loadNationalities() {
		// The map is assigned before reading, so rows read before an IOException stay in it and
		// the load is not attempted again.
		nationalityByCode = new HashMap<>();
		InputStream is = null;
		try {
			is = resources.openRawResource(R.raw.country_code_to_nationality);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;

			while ((line = reader.readLine()) != null) {
				String[] columns = line.split("\t");
				// If a code appears on more than one row, the later row wins.
				nationalityByCode.put(columns[0], columns[2]);
			}
		} catch (IOException ignored) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Throwable ignored) {}
			}
		}
	}
}
