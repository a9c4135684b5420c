/*
 * Part of the stand-in server (see StubServer): everything it keeps in memory while it runs —
 * accounts with their tokens, addresses, cards and wish lists, checkout sessions, orders, stock
 * left, review votes, feedback, tracking visitors and the app versions released. Nothing is written to disk.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Json;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {

	static final class Account {
		int number;
		String email;
		String name;
		String salt;
		String passwordHash;
		String token;
		/** UIAddressInfo objects as the app posted them, plus Id and IsDefault. */
		final List<JsonObject> addresses = new ArrayList<JsonObject>();
		JsonObject billing;
		final List<Card> cards = new ArrayList<Card>();
		final List<WishList> wishLists = new ArrayList<WishList>();
		final List<Order> orders = new ArrayList<Order>();

		JsonObject defaultAddress() {
			for (JsonObject a : addresses) {
				if (Json.bool(a, "IsDefault")) {
					return a;
				}
			}
			return addresses.isEmpty() ? null : addresses.get(0);
		}

		Card defaultCard() {
			for (Card c : cards) {
				if (c.isDefault) {
					return c;
				}
			}
			return cards.isEmpty() ? null : cards.get(0);
		}
	}

	static final class Card {
		int transactionNumber;
		String number;
		String holder;
		String expiration;
		String bankPhone;
		String paytermsCode;
		boolean isDefault;
	}

	static final class WishList {
		int number;
		String title;
		String note = "";
		boolean isDefault;
		/** Item number to quantity, in the order added. */
		final Map<String, Integer> items = new LinkedHashMap<String, Integer>();
	}

	static final class Line {
		String item;
		String title;
		int qty;
		long unitCents;
		int comboId;
	}

	static final class Order {
		int soNumber;
		int invoiceNumber;
		long time;
		String sellerId;
		String shippingMethod;
		final List<Line> lines = new ArrayList<Line>();
		long merchandise;
		long discount;
		long shipping;
		long tax;
		long total;
		JsonObject shipTo;
		JsonObject billTo;
	}

	static final class Session {
		String id;
		int customer;
		boolean done;
		/** The cart units at direct checkout, as the cart reply lists them. */
		JsonArray units;
		final List<Order> orders = new ArrayList<Order>();
	}

	final Catalogue cat;
	final String base;
	final long startedAt = System.currentTimeMillis();
	final SecureRandom random = new SecureRandom();

	final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
	final Map<String, Session> sessions = new HashMap<String, Session>();
	/** Units still in stock, by canonical item number. */
	final Map<String, Integer> stock = new HashMap<String, Integer>();
	/** Review id to {helpful votes, all votes}. */
	final Map<Integer, int[]> reviewVotes = new HashMap<Integer, int[]>();
	/** "customer:review" pairs that have voted. */
	final Set<String> votesCast = new HashSet<String>();
	final List<String> feedback = new ArrayList<String>();
	/** Tracking cookie value to visit count. */
	final Map<String, Integer> visitors = new HashMap<String, Integer>();
	/** App versions still allowed, oldest first; the last is the newest released. */
	final List<String> appVersions = new ArrayList<String>();

	int nextCustomer = 1001;
	int nextAddressId = 1;
	int nextTransaction = 1;
	int nextWishList = 1;
	int nextSoNumber = 21000001;
	int nextInvoiceNumber = 51000001;

	State(Catalogue cat, String base) {
		this.cat = cat;
		this.base = base;
		appVersions.add(cat.clientVersion);
		for (Catalogue.Product p : cat.products) {
			stock.put(p.item, p.stock);
			for (Catalogue.Review r : p.reviews) {
				reviewVotes.put(r.id, new int[] { r.yes, r.votes });
			}
		}
		for (Catalogue.SeedAccount seed : cat.accounts) {
			Account a = register(seed.email, seed.password);
			a.name = seed.name;
			if (seed.address != null) {
				JsonObject address = seed.address.deepCopy();
				address.addProperty("Id", nextAddressId++);
				address.addProperty("IsDefault", true);
				address.addProperty("IsAlsoBillingAddress", true);
				address.addProperty("LoginName", a.email);
				a.addresses.add(address);
				a.billing = address.deepCopy();
			}
			if (seed.card != null) {
				Card card = new Card();
				card.transactionNumber = nextTransaction++;
				card.number = Json.str(seed.card, "CardNumber");
				card.holder = Json.str(seed.card, "HolderName");
				card.expiration = Json.str(seed.card, "ExpirationDate");
				card.paytermsCode = Json.str(seed.card, "PaytermsCode");
				card.bankPhone = "888-888-8888";
				card.isDefault = true;
				a.cards.add(card);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Accounts and tokens.

	Account register(String email, String password) {
		Account a = new Account();
		a.number = nextCustomer++;
		a.email = email.trim();
		a.name = a.email.substring(0, Math.max(0, a.email.indexOf('@')));
		a.salt = randomHex(8);
		a.passwordHash = hash(a.salt + password);
		accounts.put(a.number, a);
		return a;
	}

	Account byEmail(String email) {
		for (Account a : accounts.values()) {
			if (a.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
				return a;
			}
		}
		return null;
	}

	boolean passwordMatches(Account a, String password) {
		return a.passwordHash.equals(hash(a.salt + password));
	}

	/** The account's token, made at its first login and kept while the server runs. */
	String issueToken(Account a) {
		if (a.token == null) {
			a.token = randomHex(24);
		}
		return a.token;
	}

	Account byToken(String token) {
		if (token == null || token.length() == 0) {
			return null;
		}
		for (Account a : accounts.values()) {
			if (token.equals(a.token)) {
				return a;
			}
		}
		return null;
	}

	String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	static String hash(String text) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Stock and images.

	int stockOf(Catalogue.Product p) {
		Integer n = stock.get(p.item);
		return n == null ? 0 : n;
	}

	boolean inStock(Catalogue.Product p) {
		return p.active() && !p.preLaunch && stockOf(p) > 0;
	}

	/**
	 * An ImageInfo (DetailImageInfo when itemNumber is set) whose seven sizes all point at this
	 * server; every one of them answers with the placeholder image.
	 */
	JsonObject image(String key, String itemNumber) {
		String k = Catalogue.slug(key);
		JsonObject o = Json.obj("Title", key, "FullPath", base + "images/full/" + k + ".png", "ThumbnailImagePath",
				base + "images/60/" + k + ".png", "SmallImagePath", base + "images/35/" + k + ".png");
		for (int size : new int[] { 35, 60, 100, 125, 180, 300, 640 }) {
			o.addProperty("PathSize" + size, base + "images/" + size + "/" + k + ".png");
		}
		if (itemNumber != null) {
			o.addProperty("ItemNumber", itemNumber);
		}
		return o;
	}

	JsonObject productImage(Catalogue.Product p) {
		return image(p.item.toLowerCase(Locale.US), p.item);
	}
}
