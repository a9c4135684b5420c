/*
 * Part of the stand-in server (see StubServer): login, shopping login and registration with
 * tokens, the shipping and billing addresses and credit cards of each customer, wish lists,
 * review votes, feedback and the server-name call. Customer-scoped calls need the X-AuthToken of
 * the customer they name.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.Catalogue.Product;
import stubserver.State.Account;
import stubserver.State.Card;
import stubserver.State.WishList;
import stubserver.StubServer.Call;
import stubserver.StubServer.Json;
import stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AccountApi {
	static final int WISHLIST_PAGE_SIZE = 12;
	static final String LOGIN_AGAIN = "Please log in again.";

	private final State mState;
	private final Catalogue mCat;

	AccountApi(State state) {
		mState = state;
		mCat = state.cat;
	}

	Reply handle(Call c) {
		String s0 = c.seg(0);
		if (s0.equals("server.egg")) {
			return c.is("GET") ? Reply.json(Json.obj("ServerName", mCat.serverName)) : Reply.badMethod();
		}
		if (s0.equals("wishlist.egg") && c.is("GET")) {
			if (c.segCount() == 1) {
				return Reply.json(wishLists(c));
			}
			return c.seg(1).equals("detail") ? Reply.json(wishListDetail(c)) : Reply.notFound();
		}
		if (s0.equals("customers")) {
			return customers(c);
		}
		if (!c.is("POST")) {
			return Reply.badMethod();
		}
		if (s0.equals("login.egg")) {
			Map<String, String> form = c.form();
			return Reply.json(login(form.get("userName"), form.get("password"), false));
		} else if (s0.equals("shoppinglogin.egg")) {
			JsonObject in = c.json();
			String name = first(in, "LoginName", "UserName", "userName", "loginName");
			return Reply.json(login(name, first(in, "Password", "password"), true));
		} else if (s0.equals("register.egg") && c.seg(1).equals("quick")) {
			return Reply.json(register(c.json()));
		} else if (s0.equals("wishlist.egg") && c.seg(1).equals("items") && c.seg(2).equals("add")) {
			return Reply.json(addToWishList(c.json(), c.token));
		} else if (s0.equals("reviews.egg") && c.seg(1).equals("vote")) {
			return Reply.json(vote(c.json(), c.token));
		} else if (s0.equals("feedback.egg")) {
			return Reply.json(Json.obj("result", feedback(c.body)));
		}
		return Reply.notFound();
	}

	private static String first(JsonObject in, String... keys) {
		for (String k : keys) {
			if (Json.str(in, k).length() > 0) {
				return Json.str(in, k);
			}
		}
		return "";
	}

	// ---------------------------------------------------------------------------------------
	// Login and registration.

	private JsonObject loginResult(Account a, boolean shopping) {
		JsonObject address = a.defaultAddress();
		JsonObject o = Json.obj("LoginStatus", 1, "ErrorMessage", "", "Customer", Json.obj("CustomerNumber", a.number, "Name",
				a.name, "LoginName", a.email, "ZipCode", address == null ? "" : Json.str(address, "ZipCode"), "AuthToken",
				mState.issueToken(a)));
		if (shopping) {
			o.addProperty("HasShippingAddress", !a.addresses.isEmpty());
			o.addProperty("HasBillingAddress", a.billing != null);
			o.addProperty("HasCreditCard", !a.cards.isEmpty());
		}
		return o;
	}

	private JsonObject login(String email, String password, boolean shopping) {
		Account a = mState.byEmail(email);
		if (a == null || password == null || !mState.passwordMatches(a, password)) {
			return Json.fail("001", "The e-mail address or the password is not correct.");
		}
		return Json.ok(loginResult(a, shopping));
	}

	private JsonObject register(JsonObject in) {
		String email = Json.str(in, "LoginName").trim();
		String password = Json.str(in, "Password");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Json.fail("001", "Please enter a valid e-mail address.");
		}
		if (password.length() < 6 || password.length() > 30) {
			return Json.fail("001", "The password must have 6 to 30 characters.");
		}
		if (mState.byEmail(email) != null) {
			return Json.fail("001", "An account with this e-mail address already exists.");
		}
		return Json.ok(loginResult(mState.register(email, password), false));
	}

	// ---------------------------------------------------------------------------------------
	// Customers/{cn}/ShippingAddresses.egg, BillingAddress.egg, CreditCards.egg

	private Reply customers(Call c) {
		Account a = mState.byToken(c.token);
		if (a == null || a.number != Json.toInt(c.seg(1), -1)) {
			return Reply.json(Json.fail("002", LOGIN_AGAIN));
		}
		String resource = c.seg(2);
		String action = c.seg(3);
		boolean get = c.is("GET");
		if (resource.equals("shippingaddresses.egg")) {
			if (get && action.length() == 0) {
				return Reply.json(Json.ok(a.addresses));
			} else if (!get && action.equals("default")) {
				return Reply.json(setDefaultAddress(a, Json.toInt(c.seg(4), -1)));
			} else if (!get && (action.equals("add") || action.equals("update"))) {
				return Reply.json(saveAddress(a, c.json(), action.equals("add")));
			} else if (!get && action.equals("remove")) {
				return Reply.json(removeAddress(a, Json.integer(c.json(), "Id", -1)));
			}
		} else if (resource.equals("billingaddress.egg") && !get && action.length() == 0) {
			JsonObject address = c.json();
			String problem = addressProblem(address);
			if (problem != null) {
				return Reply.json(Json.fail("001", problem));
			}
			address.addProperty("Id", a.billing == null ? mState.nextAddressId++ : Json.integer(a.billing, "Id", 0));
			a.billing = normalized(address, a);
			return Reply.json(Json.ok(true));
		} else if (resource.equals("creditcards.egg")) {
			if (get && action.length() == 0) {
				List<JsonObject> cards = new ArrayList<JsonObject>();
				for (Card card : a.cards) {
					cards.add(cardJson(card));
				}
				return Reply.json(Json.ok(cards));
			} else if (!get && action.equals("default")) {
				return Reply.json(setDefaultCard(a, Json.toInt(c.seg(4), -1)));
			} else if (!get && (action.equals("add") || action.equals("update"))) {
				return Reply.json(saveCard(a, c.json(), action.equals("add")));
			} else if (!get && action.equals("remove")) {
				return Reply.json(removeCard(a, Json.integer(c.json(), "TransactionNumber", -1)));
			}
		}
		return get ? Reply.notFound() : Reply.badMethod();
	}

	private static String addressProblem(JsonObject in) {
		for (String key : new String[] { "ContactWith", "Address1", "City", "State", "ZipCode", "Phone" }) {
			if (Json.str(in, key).trim().length() == 0) {
				return "Please fill in " + key + ".";
			}
		}
		if (!Json.str(in, "ZipCode").trim().matches("\\d{5}(-\\d{4})?")) {
			return "Please enter a valid ZIP code.";
		}
		if (!Json.str(in, "State").trim().matches("[A-Za-z]{2}")) {
			return "Please choose a state.";
		}
		return null;
	}

	/** Keeps what the app sent and fills the fields the screens print. */
	private static JsonObject normalized(JsonObject in, Account a) {
		JsonObject o = in.deepCopy();
		for (String key : new String[] { "Address2", "CompanyName", "Fax", "AddressLabel", "AddressSource" }) {
			if (!o.has(key) || o.get(key).isJsonNull()) {
				o.addProperty(key, "");
			}
		}
		o.addProperty("State", Json.str(in, "State").trim().toUpperCase(Locale.US));
		o.addProperty("Country", Json.str(in, "Country").length() > 0 ? Json.str(in, "Country") : "USA");
		o.addProperty("LoginName", a.email);
		return o;
	}

	private JsonObject saveAddress(Account a, JsonObject in, boolean add) {
		String problem = addressProblem(in);
		if (problem != null) {
			return Json.fail("001", problem);
		}
		JsonObject address = normalized(in, a);
		if (add) {
			address.addProperty("Id", mState.nextAddressId++);
			a.addresses.add(address);
		} else {
			int id = Json.integer(in, "Id", -1);
			int index = indexOfAddress(a, id);
			if (index < 0) {
				return Json.fail("001", "This address no longer exists.");
			}
			address.addProperty("Id", id);
			a.addresses.set(index, address);
		}
		if (Json.bool(in, "IsDefault") || a.addresses.size() == 1) {
			markDefault(a, Json.integer(address, "Id", -1));
		} else {
			address.addProperty("IsDefault", false);
		}
		if (Json.bool(in, "IsAlsoBillingAddress")) {
			JsonObject billing = address.deepCopy();
			billing.addProperty("Id", a.billing == null ? mState.nextAddressId++ : Json.integer(a.billing, "Id", 0));
			billing.addProperty("IsDefault", false);
			a.billing = billing;
		}
		return Json.ok(true);
	}

	private static int indexOfAddress(Account a, int id) {
		for (int i = 0; i < a.addresses.size(); i++) {
			if (Json.integer(a.addresses.get(i), "Id", -2) == id) {
				return i;
			}
		}
		return -1;
	}

	private static void markDefault(Account a, int id) {
		for (JsonObject address : a.addresses) {
			address.addProperty("IsDefault", Json.integer(address, "Id", -2) == id);
		}
	}

	private JsonObject setDefaultAddress(Account a, int id) {
		if (indexOfAddress(a, id) < 0) {
			return Json.fail("001", "This address no longer exists.");
		}
		markDefault(a, id);
		return Json.ok(true);
	}

	private JsonObject removeAddress(Account a, int id) {
		int index = indexOfAddress(a, id);
		if (index < 0) {
			return Json.fail("001", "This address no longer exists.");
		}
		boolean wasDefault = Json.bool(a.addresses.get(index), "IsDefault");
		a.addresses.remove(index);
		if (wasDefault && !a.addresses.isEmpty()) {
			markDefault(a, Json.integer(a.addresses.get(0), "Id", -1));
		}
		return Json.ok(true);
	}

	// ---------------------------------------------------------------------------------------
	// Cards.

	/** UICreditCardPaymentInfo with the number masked except its first digit and last four. */
	static JsonObject cardJson(Card card) {
		String n = card.number;
		StringBuilder masked = new StringBuilder(n.substring(0, 1));
		for (int i = 1; i < n.length() - 4; i++) {
			masked.append('x');
		}
		masked.append(n.substring(n.length() - 4));
		String type = paytermsType(card.paytermsCode);
		return Json.obj("TransactionNumber", card.transactionNumber, "CardNumber", masked.toString(), "HolderName", card.holder,
				"ExpirationDate", card.expiration, "BankPhone", card.bankPhone, "IsDefault", card.isDefault, "PaytermsCode",
				card.paytermsCode, "PaytermsType", type, "Payterms", type, "CountryCode", "USA");
	}

	static String paytermsType(String code) {
		if ("001".equals(code)) {
			return "Visa";
		} else if ("002".equals(code)) {
			return "MasterCard";
		} else if ("003".equals(code)) {
			return "Discover";
		} else if ("004".equals(code)) {
			return "American Express";
		}
		return "Credit Card";
	}

	/** The code the app derives from the first digit (3 Amex, 4 Visa, 5 MasterCard, 6 Discover). */
	private static String paytermsCodeOf(String number) {
		switch (number.charAt(0)) {
		case '3':
			return "004";
		case '4':
			return "001";
		case '5':
			return "002";
		case '6':
			return "003";
		default:
			return "N/A";
		}
	}

	private static boolean luhn(String digits) {
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(digits.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	private JsonObject saveCard(Account a, JsonObject in, boolean add) {
		Card card;
		if (add) {
			card = new Card();
		} else {
			card = cardById(a, Json.integer(in, "TransactionNumber", -1));
			if (card == null) {
				return Json.fail("001", "This card no longer exists.");
			}
		}
		String number = Json.str(in, "CardNumber").replaceAll("[\\s-]", "");
		boolean unchanged = !add && number.matches(".*[xX*].*");
		if (!unchanged && (!number.matches("\\d{13,19}") || !luhn(number))) {
			return Json.fail("001", "Please enter a valid card number.");
		}
		String expiration = Json.str(in, "ExpirationDate").trim();
		if (!expiration.matches("(0[1-9]|1[0-2])/\\d{2}") || expired(expiration)) {
			return Json.fail("001", "Please enter a valid expiration date.");
		}
		if (Json.str(in, "HolderName").trim().length() == 0) {
			return Json.fail("001", "Please enter the card holder's name.");
		}
		if (!unchanged) {
			card.number = number;
			card.paytermsCode = paytermsCodeOf(number);
		}
		card.holder = Json.str(in, "HolderName").trim();
		card.expiration = expiration;
		card.bankPhone = Json.str(in, "BankPhone");
		if (add) {
			card.transactionNumber = mState.nextTransaction++;
			a.cards.add(card);
		}
		if (Json.bool(in, "IsDefault") || a.cards.size() == 1) {
			markDefaultCard(a, card.transactionNumber);
		}
		return Json.ok(true);
	}

	/** True for an "MM/YY" date before the current month. */
	static boolean expired(String mmyy) {
		int month = Json.toInt(mmyy.substring(0, 2), 0);
		int year = 2000 + Json.toInt(mmyy.substring(3), 0);
		Calendar now = Calendar.getInstance();
		return year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
	}

	private static Card cardById(Account a, int transactionNumber) {
		for (Card card : a.cards) {
			if (card.transactionNumber == transactionNumber) {
				return card;
			}
		}
		return null;
	}

	private static void markDefaultCard(Account a, int transactionNumber) {
		for (Card card : a.cards) {
			card.isDefault = card.transactionNumber == transactionNumber;
		}
	}

	private JsonObject setDefaultCard(Account a, int transactionNumber) {
		if (cardById(a, transactionNumber) == null) {
			return Json.fail("001", "This card no longer exists.");
		}
		markDefaultCard(a, transactionNumber);
		return Json.ok(true);
	}

	private JsonObject removeCard(Account a, int transactionNumber) {
		Card card = cardById(a, transactionNumber);
		if (card == null) {
			return Json.fail("001", "This card no longer exists.");
		}
		a.cards.remove(card);
		if (card.isDefault && !a.cards.isEmpty()) {
			markDefaultCard(a, a.cards.get(0).transactionNumber);
		}
		return Json.ok(true);
	}

	// ---------------------------------------------------------------------------------------
	// Wish lists.

	private Account wishListOwner(Call c) {
		Account a = mState.byToken(c.token);
		return a != null && a.number == c.qInt("customerNumber", -1) ? a : null;
	}

	private JsonObject wishLists(Call c) {
		Account a = wishListOwner(c);
		if (a == null) {
			return Json.fail("002", LOGIN_AGAIN);
		}
		List<JsonObject> lists = new ArrayList<JsonObject>();
		for (WishList w : a.wishLists) {
			lists.add(Json.obj("WishListNumber", w.number, "Title", w.title, "CustomerNumber", a.number, "IsDefault", w.isDefault,
					"ItemCount", w.items.size(), "NoteDescription", w.note));
		}
		return Json.ok(lists);
	}

	private JsonObject wishListDetail(Call c) {
		Account a = wishListOwner(c);
		if (a == null) {
			return Json.fail("002", LOGIN_AGAIN);
		}
		WishList w = wishList(a, c.qInt("wishListNumber", -1), false);
		if (w == null) {
			return Json.fail("001", "This wish list no longer exists.");
		}
		int pageNumber = Math.max(1, c.qInt("pageNumber", 1));
		List<JsonObject> items = new ArrayList<JsonObject>();
		int totalQty = 0;
		long totalPrice = 0;
		for (Map.Entry<String, Integer> e : w.items.entrySet()) {
			Product p = mCat.product(e.getKey());
			long price = p.priceCents();
			long orig = p.origCents();
			boolean inStock = mState.inStock(p);
			JsonObject image = mState.productImage(p);
			items.add(Json.obj("ItemNumber", p.item, "ItemTitle", p.title, "ItemModel", p.model, "ItemImage", image, "ImageUrl",
					image.get("PathSize125"), "Qty", e.getValue(), "UnitPrice", Json.money(orig), "UnitFinalPrice", Json.money(price),
					"FinalPrice", Json.money(price * e.getValue()), "DiscountPrice", orig > price ? Json.money(orig - price) : "",
					"StockStatus", inStock ? "In Stock" : "Out of Stock", "IsOutOfStock", !inStock, "SellerInfo",
					Json.obj("SellerId", p.seller, "SellerName", mCat.seller(p.seller).name)));
			totalQty += e.getValue();
			totalPrice += price * e.getValue();
		}
		return Json.ok(Json.obj("CustomerNumber", a.number, "WishListNumber", w.number, "WishListTitle", w.title, "TotalItemQty",
				totalQty, "TotalItemPrice", Json.money(totalPrice), "PageInfo", ShopApi.pageInfo(pageNumber, WISHLIST_PAGE_SIZE,
						items.size()), "WishListItemList", ShopApi.page(items, pageNumber, WISHLIST_PAGE_SIZE)));
	}

	/** Number 0 means the default list, which is made on first use. */
	private WishList wishList(Account a, int number, boolean create) {
		for (WishList w : a.wishLists) {
			if (number == 0 ? w.isDefault : w.number == number) {
				return w;
			}
		}
		if (number == 0 && create) {
			WishList w = new WishList();
			w.number = mState.nextWishList++;
			w.title = "My Wish List";
			w.isDefault = true;
			a.wishLists.add(w);
			return w;
		}
		return null;
	}

	private JsonObject addToWishList(JsonObject in, String token) {
		Account a = mState.byToken(token);
		if (a == null || a.number != Json.integer(in, "CustomerNumber", -1)) {
			return Json.fail("002", LOGIN_AGAIN);
		}
		String[] numbers = Json.str(in, "ItemNumberList").split(",");
		String[] qtys = Json.str(in, "ItemQtyList").split(",");
		List<Product> products = new ArrayList<Product>();
		for (String n : numbers) {
			Product p = mCat.product(n);
			if (p == null || !p.active()) {
				return Json.fail("001", "Item " + n.trim() + " cannot be added to a wish list.");
			}
			products.add(p);
		}
		WishList w = wishList(a, Json.integer(in, "WishListNumber", 0), true);
		if (w == null) {
			return Json.fail("001", "This wish list no longer exists.");
		}
		for (int i = 0; i < products.size(); i++) {
			int qty = Math.max(1, i < qtys.length ? Json.toInt(qtys[i], 1) : 1);
			Integer had = w.items.get(products.get(i).item);
			w.items.put(products.get(i).item, had == null ? qty : had + qty);
		}
		return Json.ok(true);
	}

	// ---------------------------------------------------------------------------------------
	// Votes and feedback.

	/** One vote per customer and review; a helpful vote also counts as consent. */
	private JsonObject vote(JsonObject in, String token) {
		Account a = mState.byToken(token);
		if (a == null || a.number != Json.integer(in, "CustomerNumber", -1)) {
			return Json.obj("Code", "002", "Description", LOGIN_AGAIN, "Body", false);
		}
		int reviewId = Json.integer(in, "ReviewID", -1);
		int[] votes = mState.reviewVotes.get(reviewId);
		if (votes == null) {
			return Json.obj("Code", "001", "Description", "This review no longer exists.", "Body", false);
		}
		if (!mState.votesCast.add(a.number + ":" + reviewId)) {
			return Json.obj("Code", "001", "Description", "You have already voted.", "Body", false);
		}
		votes[1]++;
		if (Json.bool(in, "IsAgree")) {
			votes[0]++;
		}
		return Json.obj("Code", "000", "Body", true);
	}

	/** The body is a JSON string literal; an empty one is refused. */
	private boolean feedback(String body) {
		try {
			JsonElement e = JsonParser.parseString(body);
			String text = e.isJsonPrimitive() ? e.getAsString() : "";
			if (text.trim().length() == 0) {
				return false;
			}
			mState.feedback.add(text);
			return true;
		} catch (RuntimeException ex) {
			return false;
		}
	}
}
