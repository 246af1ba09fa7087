package com.fenvozo.eroutemobile.stub;

/*
 * STAND-IN, not the real service. It replaces, on one port, the site-finder API under
 * AppConstant.URL_ROOT_DOMAIN (get_config, location_search, route_search and the card icons) and
 * stands in for Google's geocoding and directions, which cannot be had here. Every answer is
 * computed from the request and the data files beside this one (cardtypes, facilities, networks,
 * sites, places). JDK only:
 *     java stubs/server/com/fenvozo/eroutemobile/stub/SiteFinderServer.java PORT
 * run from the project root, or SiteFinderServer.start(port) from a test (0 for any free port).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class SiteFinderServer {

	public static final Path DATA = Paths.get("stubs/server/com/fenvozo/eroutemobile/stub");
	private static final double EARTH_KM = 6371.0;
	private static final String[] POINTS = { "north", "north-east", "east", "south-east",
			"south", "south-west", "west", "north-west" };

	/**
	 * Rows are split on "|". Site columns: 0 id, 1 name, 2 sub-brand, 3 sprite ident, 4 lat, 5
	 * lon, 6 card ids, 7 facility ids, 8 network id, 9 to 11 address parts.
	 */
	private final List<String[]> cardTypes, facilities, networks, sites, places;

	SiteFinderServer() throws IOException {
		cardTypes = read("cardtypes.txt");
		facilities = read("facilities.txt");
		networks = read("networks.txt");
		sites = read("sites.txt");
		places = read("places.txt");
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("SiteFinderServer listening on port " + server.getAddress().getPort());
	}

	public static HttpServer start(int port) throws IOException {
		final SiteFinderServer data = new SiteFinderServer();
		// Binds to loopback only. Port 0 picks a free port, which callers read back from
		// getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				data.answer(exchange);
			}
		});
		server.start();
		return server;
	}

	private static List<String[]> read(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(DATA.resolve(name), StandardCharsets.UTF_8)) {
			// Skips blank lines and lines whose very first character is "#". The -1 limit keeps
			// empty trailing fields, so every row keeps all its columns.
			if (line.trim().length() > 0 && !line.startsWith("#")) {
				rows.add(line.split("\\|", -1));
			}
		}
		return rows;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		// Icon URLs are built from the Host header so they point back at the host and port the
		// client used.
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		try {
			if (path.startsWith("/extapi/service/icons/") && path.endsWith(".png")) {
				send(exchange, "image/png", icon(path));
			} else if (path.startsWith("/extapi/service/get_config")) {
				send(exchange, "application/json", config());
			} else if (path.startsWith("/extapi/service/location_search")) {
				// A location search is a segment whose two ends are the same point.
				double[] point = point(query.get("lat") + "," + query.get("lon"));
				send(exchange, "application/json", search(query, base, point, point));
			} else if (path.startsWith("/extapi/service/route_search")) {
				// Expects "lat,lon:lat,lon". A missing parameter or colon throws, and that becomes
				// a 400.
				String[] ends = query.get("locations").split(":");
				send(exchange, "application/json", search(query, base, point(ends[0]), point(ends[1])));
			} else if (path.equals("/maps/api/geocode/json")) {
				send(exchange, "application/json", geocode(query.get("address")));
			} else if (path.equals("/maps/api/directions/json")) {
				send(exchange, "application/json",
						directions(point(query.get("origin")), point(query.get("destination"))));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (RuntimeException e) {
			byte[] body = ("{\"success\":false,\"error\":" + quote(String.valueOf(e)) + "}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(400, body.length);
			exchange.getResponseBody().write(body);
		}
		// Every branch, the 404 included, closes the exchange here.
		exchange.close();
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				// Pairs without "=" or with an empty name are dropped. For a repeated key the last
				// value wins.
				if (eq > 0) {
					query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// The body length is known, so the response has a fixed length rather than chunks.
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
	}

	private static void send(HttpExchange exchange, String type, String body) throws IOException {
		send(exchange, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** A small PNG of one solid square, its colour taken from the icon's name. */
	private static byte[] icon(String path) throws IOException {
		BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
		// The mask keeps the hash non-negative, and mod 7 picks one of seven hues, so the same
		// icon path always gets the same colour.
		Color colour = Color.getHSBColor((path.hashCode() & 0x7fffffff) % 7 / 7f, 0.8f, 0.8f);
		for (int x = 0; x < 24; x++) {
			for (int y = 0; y < 24; y++) {
				image.setRGB(x, y, colour.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private String config() {
		StringBuilder json = new StringBuilder("{\"success\":true,\"cardtypes\":[");
		for (String[] card : cardTypes) {
			// Identity with the first row decides where commas go.
			json.append(card == cardTypes.get(0) ? "" : ",").append("{\"id\":").append(quote(card[0]))
					.append(",\"name\":").append(quote(card[1])).append(",\"icon\":").append(quote(card[2])).append("}");
		}
		json.append("],\"facilities\":").append(named(facilities));
		json.append(",\"networks\":").append(named(networks)).append("}");
		return json.toString();
	}

	private static String named(List<String[]> rows) {
		StringBuilder json = new StringBuilder("[");
		for (String[] row : rows) {
			// A length above 1 means something already follows "[".
			json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(quote(row[0]))
					.append(",\"name\":").append(quote(row[1])).append("}");
		}
		return json.append("]").toString();
	}

	/** Sites within distance (km) of the segment from to (a point when both ends are one), nearest first. */
	private String search(Map<String, String> query, String base, final double[] from, final double[] to) {
		// "distance" is required: parseDouble(null) throws, which gives a 400.
		double limit = Double.parseDouble(query.get("distance"));
		List<String> cards = list(query.get("cardtypes"));
		List<String> wanted = list(query.get("facilities"));
		List<String> zones = list(query.get("networks"));
		double[] phone = point(query.get("current_phone_location"));
		List<String[]> found = new ArrayList<String[]>();
		for (String[] site : sites) {
			List<String> accepts = list(site[6]);
			List<String> has = list(site[7]);
			// An empty card or network filter accepts every site. Facilities must all be present.
			if ((cards.isEmpty() || !Collections.disjoint(cards, accepts)) && has.containsAll(wanted)
					&& (zones.isEmpty() || zones.contains(site[8]))
					&& toSegment(position(site), from, to) <= limit) {
				found.add(site);
			}
		}
		// The sort is stable, so sites at equal distance keep their file order.
		Collections.sort(found, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				return Double.compare(toSegment(position(a), from, to), toSegment(position(b), from, to));
			}
		});
		// "success" is false when nothing matched, with an empty sites array.
		StringBuilder json = new StringBuilder("{\"success\":" + !found.isEmpty() + ",\"sites\":[");
		for (String[] site : found) {
			String address = site[9] + ", " + site[10] + ", " + site[11];
			json.append(site == found.get(0) ? "" : ",").append("{\"id\":").append(quote(site[0]))
					.append(",\"name\":").append(quote(site[1]))
					.append(",\"getTitleCaseName\":").append(quote(titleCase(site[1])))
					.append(",\"subBrand\":").append(quote(site[2]))
					.append(",\"sprite_ident\":").append(quote(site[3]))
					.append(",\"icon_url\":").append(quote(base + "/extapi/service/icons/" + site[3].split("_")[0] + ".png"))
					.append(",\"lat\":").append(quote(site[4])).append(",\"lon\":").append(quote(site[5]))
					.append(",\"zone\":").append(quote(names(networks, list(site[8]))))
					.append(",\"getFacilitiesString\":").append(quote(names(facilities, list(site[7]))))
					.append(",\"get_network_details\":").append(quote(names(cardTypes, list(site[6]))))
					.append(",\"get_address_string_plain\":").append(quote(address))
					.append(",\"getAddressString\":").append(quote(address.replace(", ", "<br/>")))
					.append(",\"directions\":").append(quote(site[4] + "," + site[5]))
					.append(",\"site_distance\":").append(quote(km(toSegment(position(site), from, to))))
					.append(",\"estimated_distance_to_phone\":")
					.append(quote(phone == null ? "false" : km(distance(phone, position(site))))).append("}");
		}
		return json.append("]}").toString();
	}

	private String geocode(String address) {
		// Matches the whole place name, ignoring case, after dropping a trailing " united
		// kingdom". A null address throws, which gives a 400.
		String place = address.replaceFirst("(?i) united kingdom$", "");
		for (String[] row : places) {
			if (row[0].equalsIgnoreCase(place)) {
				return "{\"status\":\"OK\",\"results\":[{\"geometry\":{\"location\":{\"lat\":" + row[1]
						+ ",\"lng\":" + row[2] + "}}}]}";
			}
		}
		return "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
	}

	/** A plain routing stand-in: the steps follow the bearing and distance between the two points. */
	private static String directions(double[] origin, double[] destination) {
		// Points under 0.01 km (10 m) apart, or an unparsable end, give no route.
		if (origin == null || destination == null || distance(origin, destination) < 0.01) {
			return "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}";
		}
		double km = distance(origin, destination);
		double lat1 = Math.toRadians(origin[0]), lat2 = Math.toRadians(destination[0]);
		double dLon = Math.toRadians(destination[1] - origin[1]);
		double bearing = Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2),
				Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)));
		// atan2 gives -180..180. Adding 360 and taking mod 360 maps that to 0..360. Dividing by 45
		// and rounding picks the nearest of eight points, and % 8 folds 360 back to north. For
		// example, 283.5 / 45 = 6.3, which rounds to 6, "west".
		String heading = POINTS[(int) Math.round(((bearing + 360) % 360) / 45) % 8];
		String[] steps = {
				"Head <b>" + heading + "</b> from " + coordinates(origin),
				"Continue <b>" + heading + "</b> for <b>" + km(km * 0.9) + " km</b>",
				"In <b>" + km(km * 0.1) + " km</b> arrive at " + coordinates(destination) };
		StringBuilder json = new StringBuilder("{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[");
		for (int i = 0; i < steps.length; i++) {
			json.append(i > 0 ? "," : "").append("{\"html_instructions\":").append(quote(steps[i])).append("}");
		}
		return json.append("]}]}]}").toString();
	}

	private static String coordinates(double[] point) {
		return String.format(Locale.ROOT, "%.4f, %.4f", point[0], point[1]);
	}

	private static String quote(String text) {
		// Only backslashes and quotes are escaped, so the data must hold no control characters.
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String km(double km) {
		// Locale.ROOT keeps the decimal point a dot whatever the default locale is.
		return String.format(Locale.ROOT, "%.2f", km);
	}

	private static String titleCase(String name) {
		StringBuilder out = new StringBuilder();
		// Splits on single spaces, so a doubled or leading space gives an empty word, and
		// charAt(0) throws. "CALDER PARK SERVICES" becomes "Calder Park Services".
		for (String word : name.toLowerCase(Locale.ROOT).split(" ")) {
			out.append(out.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return out.toString();
	}

	private static String names(List<String[]> rows, List<String> ids) {
		StringBuilder out = new StringBuilder();
		// Names come out in data file order, not in the order of the ids.
		for (String[] row : rows) {
			if (ids.contains(row[0])) {
				out.append(out.length() > 0 ? ", " : "").append(row[1]);
			}
		}
		return out.toString();
	}

	/** "12, 15" as the app sends it; an empty or absent value is an empty list. */
	private static List<String> list(String value) {
		List<String> items = new ArrayList<String>();
		if (value != null) {
			for (String item : value.split(",")) {
				if (item.trim().length() > 0) {
					items.add(item.trim());
				}
			}
		}
		return items;
	}

	/** "53.8, -1.5" or "53.8,-1.5"; null when that is not a position. */
	private static double[] point(String value) {
		try {
			// Parts after the second are ignored. A null or short value throws here and gives
			// null.
			String[] parts = value.split(",");
			return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static double[] position(String[] site) {
		return new double[] { Double.parseDouble(site[4]), Double.parseDouble(site[5]) };
	}

	/** Great-circle distance in km. */
	static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
		// Haversine formula. One degree of latitude is 6371 × π / 180 ≈ 111.19 km.
		return 2 * EARTH_KM * Math.asin(Math.sqrt(h));
	}

	/** Distance in km from p to the segment a-b, on a local flat projection around p. */
	static double toSegment(double[] p, double[] a, double[] b) {
		// Longitude degrees shrink by cos(latitude), so x and y become comparable lengths.
		double scale = Math.cos(Math.toRadians(p[0]));
		double ax = (a[1] - p[1]) * scale, ay = a[0] - p[0];
		double bx = (b[1] - p[1]) * scale, by = b[0] - p[0];
		double dx = bx - ax, dy = by - ay;
		// t is the projection of p onto a-b, clamped to 0..1 so that the nearest point stays on
		// the segment. A zero-length segment uses a.
		double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
		// Converts back to degrees so that the great-circle distance gives kilometres.
		double[] nearest = { p[0] + ay + t * dy, p[1] + (ax + t * dx) / scale };
		return distance(p, nearest);
	}
}
