/*
 * Builds Country records from the locales a subclass supplies, combining each locale's ISO-2 and
 * ISO-3 codes, display name, a demonym from the provider and a calling-code value taken from phone
 * metadata that is loaded per region on first use and cached. The lookup methods rebuild their
 * country maps from getAvailableLocales on every call, so nothing about countries is cached in the
 * helper itself. Metadata comes from a process-wide registry created once under a class lock.
 * getSuitableLocale separately picks a locale for a country code from the device's locale list,
 * falling back to a locale assembled from the default language.
 */
package com.renbelia.mobile.android.common.ui.components.utils;

import strings.StringBuilderConcat;
import strings.StringConcat;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadataCollection;
import com.renbelia.mobile.android.common.ui.components.country.Country;
import com.renbelia.mobile.android.common.ui.widgets.utils.YotiLocaleListCompat;

import localecompat.LocaleListAdapter;
import localecompat.LocaleListCompatSource;
import localecompat.LocaleListHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import phonemetadata.MetadataLoader;
import phonemetadata.MetadataSource;
import phonemetadata.PhoneMetadataRegistry;

import regioncodes.CallingCodeRegions;

/**
 * Subclasses decide which countries exist by what getAvailableLocales returns.
 */
public abstract class CountryCodeHelper {

	/**
	 * Supplies the set of supported regions and the per-region metadata cache used by
	 * getPhoneCode.
	 */
	private PhoneMetadataRegistry phoneRegistry;
	private IDemonymProvider demonymProvider;
	/**
	 * Device locale list searched by getSuitableLocale for a language and country match.
	 */
	private YotiLocaleListCompat localeList;

	@SuppressWarnings("WeakerAccess")
	public CountryCodeHelper(PhoneMetadataRegistry phoneRegistry, IDemonymProvider demonymProvider, YotiLocaleListCompat yotiLocaleListCompat) {
		this.phoneRegistry = phoneRegistry;
		this.demonymProvider = demonymProvider;
		Locale.getDefault();
		this.localeList = yotiLocaleListCompat;
	}

	@SuppressWarnings("WeakerAccess")
	public CountryCodeHelper(Resources resources, IDemonymProvider demonymProvider) {
		// Uses the shared registry and the locales from the resources' current configuration.
		this(getPhoneRegistry(), demonymProvider,
			new YotiLocaleListCompat(new LocaleListCompatSource(new LocaleListAdapter(LocaleListHelper.getLocales(resources.getConfiguration()))))
		);
	}

	/**
	 * Returns the shared registry, creating it on first use.
	 */
	private static PhoneMetadataRegistry getPhoneRegistry() {
		// Locking on the registry class means two helpers built on different threads still create
		// a single instance and share it.
		synchronized (PhoneMetadataRegistry.class) {
			if (PhoneMetadataRegistry.instance == null) {
				MetadataSource metadataSource = new MetadataSource();
				HashMap regionsByCallingCode = CallingCodeRegions.createMap();
				PhoneMetadataRegistry.instance = new PhoneMetadataRegistry(metadataSource, regionsByCallingCode);
			}
			return PhoneMetadataRegistry.instance;
		}
	}

	/**
	 * Called again on every country lookup, so it should be cheap or return a prepared array.
	 */
	public abstract Locale[] getAvailableLocales();

	@SuppressWarnings("unused")
	public List<Country> getCountriesForDeviceSupportedPhoneCode(){
		ArrayList<Country> countries = new ArrayList<>();
		Set<String> regionCodes = Collections.unmodifiableSet(phoneRegistry.supportedRegions);
		Map<String, Country> countriesByIso2 = getCountriesByIso2();
		for(String regionCode : regionCodes){
			Country country = countriesByIso2.get(regionCode);
			if (country != null) {
				countries.add(country);
			}
		}
		Collections.sort(countries);
		return countries;
	}

	/**
	 * Two-character codes are looked up in the ISO-2 table and anything else in the ISO-3 table;
	 * for example "DE" uses ISO-2 and "DEU" uses ISO-3. Returns null when no available locale
	 * matches, and a null code throws at length().
	 */
	public Country getCountryForCode(String countryCode) {

		Map<String, Country> countryTable;

		if (countryCode.length() == 2) {
			countryTable = getCountriesByIso2();
		} else {
			// "D<<" stands for Germany
			if(countryCode.equals("D<<")) {
				// Replaces the code with the three-letter code of Locale.GERMANY so that the ISO-3
				// lookup can find it.
				countryCode = Locale.GERMANY.getISO3Country();
			}
			countryTable = getCountriesByIso3();
		}

		return countryTable.get(countryCode);
	}

	/**
	 * Returns the calling code of the given region, or 0 if the region is missing or unsupported.
	 * Metadata of a region is loaded on first use and cached.
	 */
	private int getPhoneCode(String countryCode) {
		PhoneMetadataRegistry registry = phoneRegistry;
		int phoneCode = 0;
		// A null or unsupported region only logs a warning and returns 0 instead of throwing.
		boolean supported = countryCode != null && registry.supportedRegions.contains(countryCode);
		if (!supported) {
			String message = StringBuilderConcat.appendAndBuild(new StringBuilder("Invalid or missing region code ("),
				countryCode == null ? "null" : countryCode, ") provided.");
			PhoneMetadataRegistry.logger.log(Level.WARNING, message);
		} else {
			MetadataSource metadataSource = registry.metadataSource;
			ConcurrentHashMap<String, PhoneMetadata> metadataByRegion = metadataSource.metadataByRegion;
			Logger loaderLogger = MetadataLoader.logger;
			// On a cache miss the metadata is read from a resource named prefix, underscore and
			// region, so region "FR" reads "<prefix>_FR".
			PhoneMetadata metadata = metadataByRegion.get(countryCode);
			if (metadata == null) {
				String fileName = metadataSource.filePrefix + "_" + countryCode;
				InputStream resourceStream = MetadataLoader.class.getResourceAsStream(fileName);
				if (resourceStream == null) {
					// A supported region with no resource is treated as an error rather than
					// returning 0.
					throw new IllegalStateException(StringConcat.concat("missing metadata: ", fileName));
				}
				ObjectInputStream objectStream = null;
				PhoneMetadataCollection collection;
				try {
					try {
						objectStream = new ObjectInputStream(resourceStream);
						collection = new PhoneMetadataCollection();
						collection.readExternal(objectStream);
					} catch (IOException e) {
						throw new RuntimeException("cannot load/parse metadata", e);
					}
				} catch (Throwable e) {
					// Closes whichever stream was opened, since the object stream wraps the
					// resource stream, logs only a failure to close, and rethrows the original
					// error.
					try {
						if (objectStream != null) {
							objectStream.close();
						} else {
							resourceStream.close();
						}
					} catch (IOException closeError) {
						loaderLogger.log(Level.WARNING, "error closing input stream (ignored)", closeError);
					}
					throw e;
				}
				try {
					objectStream.close();
				} catch (IOException e) {
					loaderLogger.log(Level.WARNING, "error closing input stream (ignored)", e);
				}
				// An empty collection is fatal, and when a file holds several entries only the
				// first one is used.
				List<PhoneMetadata> metadataList = collection.a();
				if (metadataList.size() == 0) {
					throw new IllegalStateException(StringConcat.concat("empty metadata: ", fileName));
				}
				if (metadataList.size() > 1) {
					loaderLogger.log(Level.WARNING, "more than one metadata in file " + fileName);
				}
				metadata = metadataList.get(0);
				// If another thread cached this region first, its object is kept and returned, so
				// all callers share one instance.
				PhoneMetadata cachedMetadata = metadataByRegion.putIfAbsent(countryCode, metadata);
				if (cachedMetadata != null) {
					metadata = cachedMetadata;
				}
			}
			if (metadata == null) {
				throw new IllegalArgumentException(StringConcat.concat("Invalid region code: ", countryCode));
			}
			phoneCode = metadata.a();
		}
		return phoneCode;
	}

	private String getDisplayCountryName(Locale locale) {
		return locale.getDisplayCountry();
	}

	/**
	 * Locales that share a country overwrite earlier entries, so the last one wins, and locales
	 * without a country map under the empty key.
	 */
	private Map<String, Country> getCountriesByIso2() {
		HashMap<String, Country> countryHashMap = new HashMap<>();

		Locale[] availableLocale = getAvailableLocales();

		for (Locale locale : availableLocale) {
			Country country = buildCountry(locale);
			countryHashMap.put(country.getIso2Code(), country);
		}

		return countryHashMap;
	}

	private Map<String, Country> getCountriesByIso3() {
		HashMap<String, Country> countryHashMap = new HashMap<>();

		Locale[] availableLocale = getAvailableLocales();

		for (Locale locale : availableLocale) {
			Country country = buildCountry(locale);
			// A null ISO-3 code comes from buildCountry when the locale has no three-letter
			// equivalent, and such countries are left out of this table.
			if (country.getIso3Code() != null) {
				countryHashMap.put(country.getIso3Code(), country);
			}
		}

		return countryHashMap;
	}

	private Country buildCountry(Locale locale)
	{
		String iso2Code = locale.getCountry();
		String demonym = null,
			iso3Code = null;
		// getISO3Country throws MissingResourceException when no three-letter code exists, and
		// then the ISO-3 code and demonym stay null but the country is still built.
		try {
			iso3Code = locale.getISO3Country();
			Demonym demonymLocale = demonymProvider.getDemonym(iso3Code);
			if (demonymLocale != null) {
				demonym = demonymLocale.getName();
			}
		} catch (MissingResourceException ignored) {}
		// Locales without a supported country get 0 here and a logged warning.
		int phoneCode = getPhoneCode(locale.getCountry());
		String country = getDisplayCountryName(locale);
		return new Country(iso2Code, iso3Code, phoneCode, country, demonym);
	}

	/**
	 * Get the first supported locale matching the user's language and the given country code.
	 * If none matches, or the match has no country, return a locale with the given country code
	 * and the language of the match, or of the default locale.
	 *
	 * @param phoneCode a two-letter country code; the default locale's country is used if empty
	 * @return a Locale for the given country code
	 */
	@SuppressWarnings("WeakerAccess")
	public Locale getSuitableLocale(String phoneCode) {
		Locale userLocale = Locale.getDefault();

		if (TextUtils.isEmpty(phoneCode)) {
			phoneCode = userLocale.getCountry();
		}

		String language = userLocale.getLanguage() == null ? "" : userLocale.getLanguage();
		String country = phoneCode == null ? "" : phoneCode;

		// Looks for one tag built by Locale.toString, for example language "en" and country "GB"
		// give "en_GB". The result may be null.
		Locale selectedLocale = localeList.getFirstMatch(new String[]{new Locale(language, country).toString()});
		// With no match or a match that has no country, a locale is assembled instead; for example
		// no match for "en_GB" gives a locale with the match's or default language and country
		// "GB".
		if (selectedLocale == null || TextUtils.isEmpty(selectedLocale.getCountry())) {
			selectedLocale = withCountry(selectedLocale, country);
		}
		return selectedLocale;
	}

	/**
	 * Create a new Locale for a country code, with the language of the given locale.
	 *
	 * @param defaultLocale the locale to take the language from; the default locale if null
	 * @param phoneCode a two-letter country code
	 * @return a new locale with the language part set from defaultLocale, and the country part set
	 * from the phoneCode provided.
	 */
	private Locale withCountry(Locale defaultLocale, String phoneCode) {
		if (defaultLocale == null) {
			defaultLocale = Locale.getDefault();
		}
		return new Locale(defaultLocale.getLanguage(), phoneCode);
	}
}
