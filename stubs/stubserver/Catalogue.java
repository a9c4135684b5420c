/*
 * Part of the stand-in server (see StubServer): the catalogue read from catalogue.json, with the
 * values derived from it (facet tokens, rating summaries, variant families, combo prices).
 */
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {

	static final class Store {
		int id;
		String title;
		String depa;
		List<Category> categories = new ArrayList<Category>();
	}

	static final class Category {
		int id;
		String name;
		List<Category> subs = new ArrayList<Category>();
	}

	static final class MoreStore {
		int id;
		String title;
		String depa;
		/** A facet group whose values become the menu entries; none gives an empty menu. */
		String menuBy;
	}

	static final class Review {
		int id;
		String nick;
		int rating;
		String title;
		String pros;
		String cons;
		String other;
		int tech;
		int own;
		int days;
		int yes;
		int votes;
	}

	static final class Product {
		String item;
		String title;
		String brand;
		String model;
		int store;
		int cat;
		int sub;
		double price;
		double orig;
		String rebate;
		String promo;
		boolean freeShip;
		int stock;
		int limit;
		String seller;
		boolean featured;
		boolean deal;
		boolean preLaunch;
		boolean inactive;
		int policy;
		String family;
		Map<String, String> variant;
		Map<String, String> facets = new LinkedHashMap<String, String>();
		Map<String, List<List<String>>> specs = new LinkedHashMap<String, List<List<String>>>();
		List<Review> reviews = new ArrayList<Review>();

		long priceCents() {
			return Json.cents(price);
		}

		long origCents() {
			return Math.max(Json.cents(orig), priceCents());
		}

		int policyId() {
			return policy > 0 ? policy : 1;
		}

		boolean active() {
			return !inactive;
		}

		/** Rounded average of the ratings, 0 without reviews. */
		int rating() {
			if (reviews.isEmpty()) {
				return 0;
			}
			int sum = 0;
			for (Review r : reviews) {
				sum += r.rating;
			}
			return Math.round((float) sum / reviews.size());
		}

		/** Facet group to value, including the Brand and Price groups every product has. */
		Map<String, String> allFacets() {
			Map<String, String> all = new LinkedHashMap<String, String>();
			all.put("Brand", brand);
			all.putAll(facets);
			all.put("Price", priceBand(priceCents()));
			return all;
		}
	}

	static final class Combo {
		int id;
		/** normal, sub (item + related item) or bundle (the "super combo"). */
		String kind;
		String title;
		List<String> items = new ArrayList<String>();
		String related;
		double discount;
		int limit;
		boolean deal;
		String promo;

		boolean isBundle() {
			return "bundle".equals(kind);
		}

		boolean isSub() {
			return "sub".equals(kind);
		}

		/** The cart/unit type: 1 bundle, 2 item + combo, 3 normal combo. */
		int cartType() {
			return isBundle() ? 1 : isSub() ? 2 : 3;
		}

		long discountCents() {
			return Json.cents(discount);
		}
	}

	static final class Policy {
		String id;
		String name;
		String html;
	}

	static final class Promo {
		String code;
		int percent;
		double amount;
		double min;
	}

	static final class Method {
		String code;
		String name;
		double price;
	}

	static final class Seller {
		String id;
		String name;
		double freeOver;
		List<Method> methods = new ArrayList<Method>();
	}

	static final class ShellShocker {
		String item;
		int combo;
		int startHours;
		int hours;
	}

	static final class Video {
		String id;
		String title;
		String description;
		int duration;
		int days;
		int views;
		String category;
	}

	static final class PlaylistDef {
		String id;
		String title;
		String description;
		List<String> videos = new ArrayList<String>();
	}

	static final class SeedAccount {
		String email;
		String password;
		String name;
		JsonObject address;
		JsonObject card;
	}

	String clientVersion;
	String serverName;
	double rushFee;
	String spotlight;
	int moreTabId;
	String channel;
	List<Store> stores = new ArrayList<Store>();
	List<MoreStore> moreStores = new ArrayList<MoreStore>();
	List<Seller> sellers = new ArrayList<Seller>();
	List<List<String>> zips = new ArrayList<List<String>>();
	Map<String, Double> taxRates = new LinkedHashMap<String, Double>();
	List<Promo> promoCodes = new ArrayList<Promo>();
	List<Policy> policies = new ArrayList<Policy>();
	List<Product> products = new ArrayList<Product>();
	List<Combo> combos = new ArrayList<Combo>();
	List<ShellShocker> shellShockers = new ArrayList<ShellShocker>();
	List<Video> videos = new ArrayList<Video>();
	List<PlaylistDef> playlists = new ArrayList<PlaylistDef>();
	List<SeedAccount> accounts = new ArrayList<SeedAccount>();

	static Catalogue load() {
		InputStream in = Catalogue.class.getResourceAsStream("catalogue.json");
		if (in == null) {
			throw new IllegalStateException("stubserver/catalogue.json is not on the class path");
		}
		try {
			Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
			Catalogue c = Json.GSON.fromJson(reader, Catalogue.class);
			reader.close();
			return c;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] resource(String name) {
		InputStream in = Catalogue.class.getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException("stubserver/" + name + " is not on the class path");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Look-ups. Item numbers are matched without regard to case (the app lower-cases deep links).

	Product product(String item) {
		if (item == null) {
			return null;
		}
		for (Product p : products) {
			if (p.item.equalsIgnoreCase(item.trim())) {
				return p;
			}
		}
		return null;
	}

	Combo combo(String id) {
		int n = Json.toInt(id == null ? "" : id, -1);
		for (Combo c : combos) {
			if (c.id == n) {
				return c;
			}
		}
		return null;
	}

	List<Product> comboItems(Combo c) {
		List<Product> list = new ArrayList<Product>();
		for (String item : c.items) {
			list.add(product(item));
		}
		return list;
	}

	/** Sum of the items' prices. */
	long comboRegularCents(Combo c) {
		long sum = 0;
		for (Product p : comboItems(c)) {
			sum += p.priceCents();
		}
		return sum;
	}

	long comboPriceCents(Combo c) {
		return comboRegularCents(c) - c.discountCents();
	}

	List<Combo> combosWith(Product p) {
		List<Combo> list = new ArrayList<Combo>();
		for (Combo c : combos) {
			for (String item : c.items) {
				if (item.equalsIgnoreCase(p.item)) {
					list.add(c);
					break;
				}
			}
		}
		return list;
	}

	Store store(int id) {
		for (Store s : stores) {
			if (s.id == id) {
				return s;
			}
		}
		return null;
	}

	MoreStore moreStore(int id) {
		for (MoreStore s : moreStores) {
			if (s.id == id) {
				return s;
			}
		}
		return null;
	}

	/** A category or subcategory by id, in any store. */
	Category category(int id) {
		for (Store s : stores) {
			for (Category c : s.categories) {
				if (c.id == id) {
					return c;
				}
				for (Category sub : c.subs) {
					if (sub.id == id) {
						return sub;
					}
				}
			}
		}
		return null;
	}

	Policy policy(String id) {
		for (Policy p : policies) {
			if (p.id.equalsIgnoreCase(id)) {
				return p;
			}
		}
		return null;
	}

	Seller seller(String id) {
		for (Seller s : sellers) {
			if (s.id.equals(id)) {
				return s;
			}
		}
		return sellers.get(0);
	}

	Promo promo(String code) {
		for (Promo p : promoCodes) {
			if (p.code.equalsIgnoreCase(code.trim())) {
				return p;
			}
		}
		return null;
	}

	/** The state of a US ZIP code from the zips table, or "" when it is not listed. */
	String stateOfZip(String zip) {
		String z = zip == null ? "" : zip.trim();
		if (z.length() < 3) {
			return "";
		}
		String prefix = z.substring(0, 3);
		for (List<String> range : zips) {
			if (prefix.compareTo(range.get(0)) >= 0 && prefix.compareTo(range.get(1)) <= 0) {
				return range.get(2);
			}
		}
		return "";
	}

	/** Tax percentage of a state; 0 for states without a rate. */
	double taxRate(String state) {
		Double rate = state == null ? null : taxRates.get(state.trim().toUpperCase(Locale.US));
		return rate == null ? 0 : rate;
	}

	Video video(String id) {
		for (Video v : videos) {
			if (v.id.equals(id)) {
				return v;
			}
		}
		return null;
	}

	PlaylistDef playlist(String id) {
		for (PlaylistDef p : playlists) {
			if (p.id.equalsIgnoreCase(id)) {
				return p;
			}
		}
		return null;
	}

	/** Members of a variant family in catalogue order. */
	List<Product> family(Product p) {
		List<Product> list = new ArrayList<Product>();
		if (p.family != null) {
			for (Product other : products) {
				if (p.family.equals(other.family)) {
					list.add(other);
				}
			}
		}
		return list;
	}

	// ---------------------------------------------------------------------------------------
	// Facets: every (group, value) pair is one token, e.g. "screen-size_55in".

	static String token(String group, String value) {
		return slug(group) + "_" + slug(value);
	}

	static String slug(String s) {
		String t = s.toLowerCase(Locale.US).replace("\"", "in").replace("$", "").replaceAll("[^a-z0-9.]+", "-");
		return t.replaceAll("^-+|-+$", "");
	}

	static String priceBand(long cents) {
		if (cents < 5000) {
			return "Under $50";
		} else if (cents < 20000) {
			return "$50 - $200";
		} else if (cents < 50000) {
			return "$200 - $500";
		} else if (cents < 100000) {
			return "$500 - $1,000";
		}
		return "$1,000 and up";
	}

	/** True when the product carries the token. */
	static boolean hasToken(Product p, String token) {
		for (Map.Entry<String, String> f : p.allFacets().entrySet()) {
			if (token(f.getKey(), f.getValue()).equalsIgnoreCase(token)) {
				return true;
			}
		}
		return false;
	}
}
