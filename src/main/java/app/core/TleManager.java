/*
 * Keeps two-line element records in a TreeMap keyed by each record's parsed id, backed by a JSON
 * cache file in dataDir and by a network download. refreshIfStale drives the cycle: it loads the
 * cache once while no timestamp is set, then downloads and rewrites the cache when the timestamp
 * is over two hours old. getStationPosition refreshes before each lookup, and so does the
 * constructor, so building an instance can do file and network I/O.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.Collection;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import smp.CommonUtils;

public final class TleManager {
	public final TreeMap entries;
	public long lastUpdateMillis = 0L;
	public final File dataDir;

	public TleManager(final File dataDir) {
		this.dataDir = dataDir;
		this.entries = new TreeMap<>();
		refreshIfStale();
	}

	// Downloads the TLE sets and replaces the current entries with them.
	public final void download() throws IOException {
		final TreeMap entries = this.entries;
		final HttpAdRequest request = new HttpAdRequest(System.getProperty("planets.tle.url",
				"https://www.celestrak.com/NORAD/elements/stations.txt"));
		request.gender = 15000;
		final String text = request.execute();
		try (final BufferedReader reader = new BufferedReader(
				new StringReader(text))) {
			final TreeMap parsed = new TreeMap<>();

			String name;
			AccountInfo tle;
			// The text is read in groups of three lines: a name line, then the two element lines.
			while ((name = reader.readLine()) != null) {
				// Fill list with TLEs
				final String l1 = reader.readLine();
				final String l2 = reader.readLine();
				tle = new AccountInfo(name, l1, l2);
				parsed.put(tle.signer.id, tle);
			}
			// Entries are replaced only after the whole text has parsed into a separate map, so a
			// failure part-way leaves the previous entries and timestamp untouched.
			this.lastUpdateMillis = System.currentTimeMillis();
			entries.clear();
			entries.putAll(parsed);
		}
	}

	/***
	 * Gets the position of a space station.
	 *
	 * @param target
	 *            Station.
	 */
	public final CelestialBody4 getStationPosition(
			final Station target) {
		this.refreshIfStale();
		// The station's id is found through Station.ids by ordinal; if there is no entry for it,
		// tle is null and the next line throws NullPointerException.
		final AccountInfo tle = (AccountInfo) this.entries
				.get(Station.ids[target.ordinal()]);
		final SatelliteData sat = tle.signer;
		return new CelestialBody4(sat, Planet.EARTH);
	}

	public final void loadFromFile()
			throws IOException, ParserConfigurationException,
			TransformerException, JSONException, SAXException {
		final File cache = new File(this.dataDir, "tlmes.json");
		final String absolutePath = cache.getAbsolutePath();
		String text;
		final Document doc;
		if (absolutePath.toLowerCase().endsWith(".xml")) {
			try (final InputStream in = new BufferedInputStream(new FileInputStream(absolutePath))) {
				doc = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().parse(in);
				text = CommonUtils.documentToString(doc, "utf-8");
			}
		} else {
			final InputStreamReader r = new InputStreamReader(new FileInputStream(new File(absolutePath)),
					"utf8");
			text = Utils.readAll(r);
		}
		// Expects the layout that saveToFile writes: timeInMillis plus a tlmes array of objects
		// with name, line1 and line2.
		final JSONObject json = new JSONObject(text);
		this.lastUpdateMillis = json.getLong("timeInMillis");
		final JSONArray tlmes = json.getJSONArray("tlmes");
		final TreeMap entries = this.entries;
		// Entries are cleared before the loop, so a malformed element part-way leaves only the
		// records read before it.
		entries.clear();
		for (int i = 0; i < tlmes.length(); ++i) {
			JSONObject obj = tlmes.getJSONObject(i);
			AccountInfo tle = new AccountInfo(obj.getString("name"), obj.getString("line1"), obj.getString("line2"));
			entries.put(tle.signer.id, tle);
		}
	}

	public final void saveToFile() throws IOException, JSONException {
		final JSONObject json = new JSONObject();
		json.put("timeInMillis", this.lastUpdateMillis);
		final JSONArray tlmes = new JSONArray();
		for (final AccountInfo tle : (Collection<AccountInfo>) this.entries
				.values()) {
			JSONObject obj = new JSONObject();
			// label, domain and secret are written under the keys that loadFromFile passes back to
			// AccountInfo as its first, second and third arguments.
			obj.put("name", tle.label);
			obj.put("line1", tle.domain);
			obj.put("line2", tle.secret);
			tlmes.put(obj);
		}
		json.put("tlmes", tlmes);
		final File file = new File(this.dataDir, "tlmes.json");
		try (final Writer writer = new OutputStreamWriter(
				new FileOutputStream(file), "utf8")) {
			writer.write(json.toString(2));
		}
	}

	public final void refreshIfStale() {
		// A value below 1 means nothing has been loaded yet; a successful load sets the timestamp
		// from the file.
		if (this.lastUpdateMillis < 1) {
			// try to load from file (only on first run)
			try {
				this.loadFromFile();
				System.out.println(
						"***** celestrak/norad/2le: loaded from file! ---");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The threshold is 7,200,000 ms. Example: a cache stamped three hours ago is loaded, found
		// stale and replaced by a download. If the file load failed, the timestamp stays 0, so a
		// download is always tried.
		if (System.currentTimeMillis()
				- this.lastUpdateMillis > 2 * 60 * 60 * 1000L) {
			// TLE set is old enough => update!
			try {
				this.download();
				System.out.println(
						"***** celestrak/norad/2le: downloaded from web!");
				this.saveToFile();
			} catch (Exception e) {
				// Errors are only printed, so callers get whatever entries remain, possibly none,
				// and the next call tries again.
				e.printStackTrace();
			}
		}
	}
}
