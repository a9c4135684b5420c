/*
 * Part of the stand-in server (see StubServer): cart pricing, direct checkout, the checkout quote,
 * placing orders, the thank-you page and the purchased items. The cart itself lives on the device;
 * each call prices the posted units against the catalogue, the stock left, the promo-code table,
 * the sellers' shipping methods and the state tax table. Checkout sessions and orders are kept in
 * memory and orders show up as purchased items.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Catalogue.Combo;
import stubserver.Catalogue.Method;
import stubserver.Catalogue.Product;
import stubserver.Catalogue.Promo;
import stubserver.Catalogue.Seller;
import stubserver.State.Account;
import stubserver.State.Card;
import stubserver.State.Line;
import stubserver.State.Order;
import stubserver.State.Session;
import stubserver.StubServer.Call;
import stubserver.StubServer.Json;
import stubserver.StubServer.Reply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class OrderApi {
	static final int PURCHASED_PAGE_SIZE = 20;
	static final String SEE_CHECKOUT = "See Price after Checkout";

	/** One cart unit resolved against the catalogue. */
	final class Unit {
		int type;
		Product product;
		Combo combo;
		String related;
		int qty;
		String imageUrl;

		List<Product> items() {
			return combo == null ? Collections.singletonList(product) : mCat.comboItems(combo);
		}

		/** The price of one unit: the item's price, or the combo's price. */
		long unitCents() {
			return combo == null ? product.priceCents() : mCat.comboPriceCents(combo);
		}

		long regularCents() {
			return combo == null ? product.priceCents() : mCat.comboRegularCents(combo);
		}

		/** Combos are sold and shipped by the shop itself. */
		String sellerId() {
			return combo == null ? product.seller : "S0";
		}

		boolean freeShipping() {
			for (Product p : items()) {
				if (!p.freeShip) {
					return false;
				}
			}
			return true;
		}

		int limit() {
			return combo == null ? product.limit : combo.limit;
		}

		String title() {
			return combo == null ? product.title : combo.title;
		}

		boolean inStock() {
			for (Product p : items()) {
				if (mState.stockOf(p) < qty || !mState.inStock(p)) {
					return false;
				}
			}
			return true;
		}

		String itemNumber() {
			return combo == null ? product.item : String.valueOf(combo.id);
		}

		String mainItemNumber() {
			return combo == null ? product.item : type == 2 ? "Combo." + combo.id + "." + related : "Combo." + combo.id;
		}

		String key() {
			return type + ":" + itemNumber() + ":" + related;
		}

		JsonObject toJson() {
			return Json.obj("ItemType", type, "ItemNumber", itemNumber(), "MainItemNumber", mainItemNumber(), "RelatedItemNumber",
					related, "Quantity", qty, "ImageURL", imageUrl, "FinalPrice", Json.money(unitCents()));
		}
	}

	/** The units of one seller, shipped as one package. */
	static final class Package {
		Seller seller;
		final List<Unit> units = new ArrayList<Unit>();
		long merchandise;
		long regular;
		Method method;
		long shipping;
		long promoShare;
		long tax;
	}

	/** Everything a price computation yields. */
	static final class Quote {
		final List<Unit> units = new ArrayList<Unit>();
		final List<String> messages = new ArrayList<String>();
		/** Messages about units that were dropped, the first part of messages. */
		final List<String> dropped = new ArrayList<String>();
		final List<Package> packages = new ArrayList<Package>();
		final List<JsonObject> promoInfos = new ArrayList<JsonObject>();
		String promoMessage = "";
		long merchandise;
		long regular;
		long promo;
		long shipping;
		long tax;
		long rush;
		boolean taxKnown;

		long total() {
			return merchandise - promo + shipping + tax + rush;
		}
	}

	private final State mState;
	private final Catalogue mCat;

	OrderApi(State state) {
		mState = state;
		mCat = state.cat;
	}

	Reply handle(Call c) {
		String s0 = c.seg(0);
		if (s0.equals("checkout.egg")) {
			return c.is("GET") && c.seg(1).equals("thankyou") ? Reply.json(thankYou(c.q("sessionID"), c.token)) : Reply.notFound();
		}
		if (!c.is("POST")) {
			return Reply.badMethod();
		}
		JsonObject in = c.json();
		if (s0.equals("shoppingcart.egg")) {
			return Reply.json(cart(in, c.token));
		} else if (s0.equals("shoppingcartisdirectcheckout.egg")) {
			return Reply.json(directCheckout(in, c.token));
		} else if (s0.equals("checkoutforipad.egg")) {
			return Reply.json(checkout(in, c.token, false));
		} else if (s0.equals("ordersforipad.egg")) {
			return Reply.json(checkout(in, c.token, true));
		}
		return Reply.notFound();
	}

	// ---------------------------------------------------------------------------------------
	// Resolving and pricing.

	/** Drops unknown or discontinued units, merges repeats and keeps quantities within limits. */
	private void resolve(JsonArray itemList, Quote q) {
		Map<String, Unit> byKey = new LinkedHashMap<String, Unit>();
		for (JsonElement e : itemList) {
			if (!e.isJsonObject()) {
				continue;
			}
			JsonObject o = e.getAsJsonObject();
			Unit u = new Unit();
			u.type = Json.integer(o, "ItemType", 0);
			u.qty = Json.integer(o, "Quantity", 1);
			u.imageUrl = Json.str(o, "ImageURL");
			String number = Json.str(o, "ItemNumber");
			if (u.type == 0) {
				u.product = mCat.product(number.length() > 0 ? number : Json.str(o, "MainItemNumber"));
				if (u.product == null) {
					q.dropped.add("Item " + number + " is no longer available and was removed from your cart.");
					continue;
				}
				if (!u.product.active()) {
					q.dropped.add(u.product.title + " has been discontinued and was removed from your cart.");
					continue;
				}
			} else {
				u.combo = mCat.combo(number);
				if (u.combo == null || u.combo.cartType() != u.type) {
					q.dropped.add("Combo " + number + " is no longer available and was removed from your cart.");
					continue;
				}
				if (u.type == 2) {
					Product related = mCat.product(Json.str(o, "RelatedItemNumber"));
					u.related = related != null && u.combo.items.contains(related.item) ? related.item : u.combo.related;
				}
			}
			Unit same = byKey.get(u.key());
			if (same != null) {
				same.qty += u.qty;
				continue;
			}
			byKey.put(u.key(), u);
		}
		q.messages.addAll(q.dropped);
		for (Unit u : byKey.values()) {
			if (u.qty < 1) {
				u.qty = 1;
			}
			if (u.limit() > 0 && u.qty > u.limit()) {
				u.qty = u.limit();
				q.messages.add("The quantity of " + u.title() + " is limited to " + u.limit() + " per order.");
			}
			q.units.add(u);
		}
	}

	/**
	 * Groups the units by seller, applies promo codes, picks each package's shipping method (the
	 * chosen code for that seller, else the seller's first) and taxes the goods after the promo at
	 * the state's rate. An empty state leaves the tax unknown.
	 */
	private Quote price(JsonArray itemList, JsonArray promoCodes, JsonArray methodChoices, String state) {
		Quote q = new Quote();
		resolve(itemList, q);
		Map<String, Package> bySeller = new LinkedHashMap<String, Package>();
		for (Unit u : q.units) {
			Package p = bySeller.get(u.sellerId());
			if (p == null) {
				p = new Package();
				p.seller = mCat.seller(u.sellerId());
				bySeller.put(u.sellerId(), p);
			}
			p.units.add(u);
			p.merchandise += u.unitCents() * u.qty;
			p.regular += u.regularCents() * u.qty;
		}
		q.packages.addAll(bySeller.values());
		for (Package p : q.packages) {
			q.merchandise += p.merchandise;
			q.regular += p.regular;
		}
		applyPromos(promoCodes, q);

		long promoLeft = q.promo;
		long merchLeft = q.merchandise;
		double rate = mCat.taxRate(state);
		q.taxKnown = state != null && state.length() > 0;
		for (Package p : q.packages) {
			String chosen = null;
			for (JsonElement e : methodChoices) {
				if (e.isJsonObject() && p.seller.id.equals(Json.str(e.getAsJsonObject(), "SellerID"))) {
					chosen = Json.str(e.getAsJsonObject(), "DefaultShippingMethod");
				}
			}
			p.method = p.seller.methods.get(0);
			for (Method m : p.seller.methods) {
				if (m.code.equals(chosen)) {
					p.method = m;
				}
			}
			p.shipping = shippingCharge(p, p.method);
			p.promoShare = merchLeft == 0 ? 0 : Math.round((double) promoLeft * p.merchandise / merchLeft);
			promoLeft -= p.promoShare;
			merchLeft -= p.merchandise;
			p.tax = Math.round((p.merchandise - p.promoShare) * rate / 100.0);
			q.shipping += p.shipping;
			q.tax += p.tax;
		}
		return q;
	}

	/** The seller's first method is free when every unit ships free or the goods reach its threshold. */
	private long shippingCharge(Package p, Method m) {
		if (m == p.seller.methods.get(0)) {
			boolean allFree = true;
			for (Unit u : p.units) {
				allFree &= u.freeShipping();
			}
			if (allFree || (p.seller.freeOver > 0 && p.merchandise >= Json.cents(p.seller.freeOver))) {
				return 0;
			}
		}
		return Json.cents(m.price);
	}

	/** Percent codes take a share of the goods, amount codes a fixed sum; each needs its minimum. */
	private void applyPromos(JsonArray codes, Quote q) {
		Set<String> seen = new LinkedHashSet<String>();
		List<String> problems = new ArrayList<String>();
		for (JsonElement e : codes) {
			String code = e.isJsonNull() ? "" : e.getAsString().trim();
			if (code.length() == 0 || !seen.add(code.toUpperCase(Locale.US))) {
				continue;
			}
			Promo promo = mCat.promo(code);
			long discount = 0;
			boolean applied = false;
			if (promo == null) {
				problems.add("Promo code " + code + " is not valid.");
			} else if (q.merchandise < Json.cents(promo.min)) {
				problems.add("Promo code " + promo.code + " needs a subtotal of " + Json.money(Json.cents(promo.min)) + " or more.");
			} else {
				long left = q.merchandise - q.promo;
				discount = promo.percent > 0 ? Math.round(left * promo.percent / 100.0) : Math.min(left, Json.cents(promo.amount));
				q.promo += discount;
				applied = true;
			}
			q.promoInfos.add(Json.obj("PromotionCode", promo == null ? code : promo.code, "PromotionType", promo == null ? ""
					: promo.percent > 0 ? "Percent" : "Amount", "Discount", Json.money(-discount), "HidePromoCodeDiscount", false,
					"IsSuccessfulApplied", applied));
		}
		StringBuilder sb = new StringBuilder();
		for (String p : problems) {
			sb.append(sb.length() > 0 ? " " : "").append(p);
		}
		q.promoMessage = sb.toString();
	}

	private JsonObject itemImage(Product p) {
		return mState.productImage(p);
	}

	private JsonObject sellerInfo(Seller s) {
		return Json.obj("SellerId", s.id, "SellerName", s.name);
	}

	// ---------------------------------------------------------------------------------------
	// 5.1 Cart.

	private JsonObject cart(JsonObject in, String token) {
		String zip = Json.str(in, "ZipCode");
		Quote q = price(Json.array(in, "ItemList"), Json.array(in, "PromotionCodeList"), new JsonArray(), mCat.stateOfZip(zip));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<JsonObject> units = new ArrayList<JsonObject>();
		int totalQty = 0;
		for (Unit u : q.units) {
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (Product p : u.items()) {
				int left = mState.stockOf(p);
				String stockText = !mState.inStock(p) ? "OUT OF STOCK" : left < u.qty ? "Only " + left + " left in stock" : "";
				items.add(Json.obj("ItemNumber", p.item, "Title", p.title, "ItemImage", itemImage(p), "IsFreeGift", false,
						"ItemStockInformation", stockText, "SellerInfo", sellerInfo(mCat.seller(p.seller)),
						"PromotionalGiftCartInformation", "", "WarrantyGroupList", new ArrayList<Object>(), "DriveSaverList",
						new ArrayList<Object>()));
			}
			rows.add(Json.obj("ShoppingItemList", items, "IsCombo", u.combo != null, "ComboID", u.combo == null ? 0 : u.combo.id,
					"ComboType", u.combo == null ? 0 : u.type, "PrimaryItemNumber", u.type == 0 ? u.product.item : u.type == 2
							? u.related : null, "ItemQty", u.qty, "ExtendUnitPrice", Json.money(u.unitCents()), "ExtendPrice",
					Json.money(u.unitCents() * u.qty), "TotalPrice", Json.money(u.unitCents() * u.qty), "IsEnableEdited", true));
			units.add(u.toJson());
			totalQty += u.qty;
		}
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (Package p : q.packages) {
			orders.add(Json.obj("DefaultShippingMethod", p.method.code, "IsMaunalMethod", false, "IsSameDayOrder", false,
					"OrderItemType", 1, "OrderType", 0, "SellerID", p.seller.id));
		}
		JsonObject body = Json.obj("ShoppingCartList", rows, "ShoppingCartUnitInfoList", units, "OrderList", orders,
				"ShoppingCartPromotionCodeInfoList", q.promoInfos, "TotalItemQty", totalQty, "SubTotal", Json.money(q.merchandise),
				"PromotionAmount", Json.money(-q.promo), "ShippingCharge", Json.money(q.shipping), "TaxAmount",
				q.taxKnown ? Json.money(q.tax) : SEE_CHECKOUT, "GrandTotalAmount", Json.money(q.total()), "ZipCode", zip,
				"PCodeRelateMessage", q.promoMessage, "IsShowPromotionCode", true, "DisableCheckout", q.units.isEmpty());
		StringBuilder messages = new StringBuilder();
		for (String m : q.messages) {
			messages.append(messages.length() > 0 ? "\n" : "").append(m);
		}
		return Json.obj("Code", messages.length() == 0 ? "000" : "001", "Description", messages.length() == 0 ? null
				: messages.toString(), "Body", body);
	}

	// ---------------------------------------------------------------------------------------
	// 5.2 - 5.5 Checkout.

	private Account customer(JsonObject in, String token) {
		Account a = mState.byToken(token);
		return a != null && a.number == Json.integer(in, "CustomerNumber", -1) ? a : null;
	}

	/** Checks the login and the cart, then opens a checkout session holding the units. */
	private JsonObject directCheckout(JsonObject in, String token) {
		Account a = customer(in, token);
		if (a == null) {
			return Json.obj("Code", "002", "Description", "Please log in again.", "Body", Json.obj("IsDirectCheckout", false));
		}
		Quote q = price(Json.array(in, "ItemList"), Json.array(in, "PromotionCodeList"), new JsonArray(), "");
		String problem = q.units.isEmpty() ? "Your cart is empty." : null;
		for (Unit u : q.units) {
			if (problem == null && !u.inStock()) {
				problem = u.title() + " is not in stock in the quantity you asked for. Please change your cart to check out.";
			}
		}
		if (problem == null && !q.dropped.isEmpty()) {
			problem = q.dropped.get(0);
		}
		if (problem != null) {
			return Json.obj("Code", "001", "Description", problem, "Body", Json.obj("IsDirectCheckout", false));
		}
		Session s = new Session();
		s.id = mState.randomHex(12);
		s.customer = a.number;
		s.units = new JsonArray();
		for (Unit u : q.units) {
			s.units.add(u.toJson());
		}
		mState.sessions.put(s.id, s);
		return Json.obj("Code", "000", "Body", Json.obj("IsDirectCheckout", true, "SessionID", s.id));
	}

	/**
	 * The quote (5.3) and placing the order (5.4): the session's units priced with the criteria's
	 * promo codes, shipping choices and rush flag, shipped to the default address, paid with the
	 * default card.
	 */
	private JsonObject checkout(JsonObject in, String token, boolean place) {
		Account a = customer(in, token);
		if (a == null) {
			return Json.fail("002", "Please log in again.");
		}
		Session s = mState.sessions.get(Json.str(in, "SessionID"));
		if (s == null || s.customer != a.number || s.done) {
			return Json.fail("003", "Your checkout session has expired. Please go back to the cart and check out again.");
		}
		JsonObject shipTo = a.defaultAddress();
		Card card = a.defaultCard();
		String state = shipTo == null ? "" : Json.str(shipTo, "State");
		Quote q = price(s.units, Json.array(in, "PromotionCodeList"), Json.array(in, "OrderDefaultShippingMethodInfoList"), state);
		boolean rushOffered = false;
		for (Package p : q.packages) {
			rushOffered |= p.seller.id.equals("S0");
		}
		boolean rush = rushOffered && Json.bool(in, "IsSelectedRush");
		q.rush = rush ? Json.cents(mCat.rushFee) : 0;

		String problem = null;
		if (q.units.isEmpty()) {
			problem = "Your cart is empty.";
		} else if (shipTo == null) {
			problem = "Please add a shipping address.";
		} else if (a.billing == null) {
			problem = "Please add a billing address.";
		} else if (card == null) {
			problem = "Please add a credit card.";
		}
		for (Unit u : q.units) {
			if (problem == null && !u.inStock()) {
				problem = u.title() + " is no longer in stock in the quantity you asked for.";
			}
		}
		if (problem == null && card != null && AccountApi.expired(card.expiration)) {
			problem = "Your default credit card has expired. Please choose another card.";
		}

		if (!place) {
			JsonObject body = quoteBody(s, q, a, shipTo, card, rushOffered, rush, problem == null);
			String message = q.promoMessage.length() > 0 ? q.promoMessage : problem != null ? problem
					: !q.messages.isEmpty() ? q.messages.get(0) : null;
			return message == null ? Json.ok(body) : Json.obj("Code", "001", "Description", message, "Body", body);
		}
		if (problem != null) {
			return Json.fail("005", problem);
		}
		String cvv = Json.str(in, "CVV2Code").trim();
		boolean fourAllowed = card.number.startsWith("3");
		if (!cvv.matches(fourAllowed ? "\\d{3,4}" : "\\d{3}")) {
			return Json.fail("004", "The card security code is not valid.");
		}
		return Json.ok(Json.obj("SoOrderNumbers", placeOrders(s, q, a, shipTo)));
	}

	private JsonObject quoteBody(Session s, Quote q, Account a, JsonObject shipTo, Card card, boolean rushOffered, boolean rush,
			boolean canPlace) {
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (Package p : q.packages) {
			List<JsonObject> methods = new ArrayList<JsonObject>();
			for (Method m : p.seller.methods) {
				methods.add(Json.obj("Code", m.code, "Name", m.name, "ShippingChargeInfo", Json.money(shippingCharge(p, m)),
						"IsDefault", m == p.method, "IsSamDayOrder", false, "SellerID", p.seller.id));
			}
			String note = p.seller.freeOver > 0 ? p.seller.methods.get(0).name + " is free on orders of "
					+ Json.money(Json.cents(p.seller.freeOver)) + " or more from " + p.seller.name + "." : "";
			orders.add(Json.obj("SellerInfo", sellerInfo(p.seller), "OrderItemType", 1, "ShippingMethodInfoList", methods,
					"ShippingMethodNote", note, "OrderItemInfoList", orderItems(p.units), "TaxAmount", Json.number(p.tax),
					"ShippingCharge", Json.number(p.shipping), "SOAmount", Json.money(p.merchandise - p.promoShare + p.shipping + p.tax)));
		}
		List<JsonObject> discounts = new ArrayList<JsonObject>();
		for (Unit u : q.units) {
			if (u.combo != null) {
				discounts.add(Json.obj("Description", u.combo.title + " savings", "Qty", u.qty, "Price",
						Json.money(-u.combo.discountCents() * u.qty)));
			}
		}
		JsonObject fees = Json.obj("SubTotalAmount", Json.money(q.regular), "TaxTotalAmount", Json.money(q.tax),
				"ShippingChargeTotalAmount", Json.money(q.shipping), "PromotionCodeAmount", q.promo > 0 ? Json.money(-q.promo) : "",
				"EWRATotalAmount", "", "RushOrderAmount", rush ? Json.money(q.rush) : "", "TotalAmount", Json.money(q.total()));
		List<JsonObject> units = new ArrayList<JsonObject>();
		for (Unit u : q.units) {
			units.add(u.toJson());
		}
		return Json.obj("SessionID", s.id, "CheckoutDisplayFeeInfo", fees, "DefaultShippingAddress", shipTo, "DefaultBillingAddress",
				a.billing, "DefaultCreditCard", card == null ? null : AccountApi.cardJson(card), "CanPlaceOrder", canPlace,
				"DiscountRows", discounts, "RushOrderFeeInfo", rushOffered ? Json.obj("Fee", Json.number(Json.cents(mCat.rushFee)),
						"IsChargedRushOrder", true, "IsFreeRushOrder", false, "ChargedRushOrderText", "Rush processing: ship today for "
								+ Json.money(Json.cents(mCat.rushFee))) : null, "Orders", orders, "IsShowPromotionCode", true,
				"PaypalAmountLimit", Json.number(1000000), "ShoppingCartUnitList", units);
	}

	/** Order lines: one per product; a combo lists its items at their own prices. */
	private List<JsonObject> orderItems(List<Unit> units) {
		List<JsonObject> lines = new ArrayList<JsonObject>();
		for (Unit u : units) {
			for (Product p : u.items()) {
				long unit = p.priceCents();
				lines.add(Json.obj("ItemNumber", p.item, "Title", p.title, "Quantity", u.qty, "UnitPrice", Json.number(unit),
						"UnitPriceInfo", Json.money(unit), "ExtendPrice", Json.number(unit * u.qty), "ExtendPriceInfo",
						Json.money(unit * u.qty), "ItemImage", itemImage(p), "ItemGroupType", u.combo == null ? 1 : 3, "ComboId",
						u.combo == null ? 0 : u.combo.id, "SellerInfo", sellerInfo(mCat.seller(p.seller)), "Note",
						u.combo == null ? "" : "Part of " + u.combo.title, "OrderItemType", 1));
			}
		}
		return lines;
	}

	/** One order per package; stock goes down and the session is closed. */
	private String placeOrders(Session s, Quote q, Account a, JsonObject shipTo) {
		long now = System.currentTimeMillis();
		StringBuilder numbers = new StringBuilder();
		boolean rushCharged = false;
		for (Package p : q.packages) {
			Order o = new Order();
			o.soNumber = mState.nextSoNumber++;
			o.invoiceNumber = mState.nextInvoiceNumber++;
			o.time = now;
			o.sellerId = p.seller.id;
			o.shippingMethod = p.method.name;
			o.merchandise = p.merchandise;
			o.discount = p.promoShare;
			o.shipping = p.shipping;
			if (q.rush > 0 && !rushCharged && p.seller.id.equals("S0")) {
				o.shipping += q.rush;
				rushCharged = true;
			}
			o.tax = p.tax;
			o.total = o.merchandise - o.discount + o.shipping + o.tax;
			o.shipTo = shipTo.deepCopy();
			o.billTo = a.billing.deepCopy();
			for (Unit u : p.units) {
				for (Product item : u.items()) {
					Line line = new Line();
					line.item = item.item;
					line.title = item.title;
					line.qty = u.qty;
					line.unitCents = item.priceCents();
					line.comboId = u.combo == null ? 0 : u.combo.id;
					o.lines.add(line);
					mState.stock.put(item.item, mState.stockOf(item) - u.qty);
				}
			}
			a.orders.add(o);
			s.orders.add(o);
			numbers.append(numbers.length() > 0 ? "," : "").append(o.soNumber);
		}
		s.done = true;
		return numbers.toString();
	}

	private JsonObject thankYou(String sessionId, String token) {
		Account a = mState.byToken(token);
		Session s = mState.sessions.get(sessionId);
		if (a == null) {
			return Json.fail("002", "Please log in again.");
		}
		if (s == null || s.customer != a.number || !s.done) {
			return Json.fail("003", "No order was placed in this checkout session.");
		}
		SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
		List<JsonObject> orders = new ArrayList<JsonObject>();
		long grand = 0;
		for (Order o : s.orders) {
			orders.add(Json.obj("SONumber", o.soNumber, "SODate", date.format(new Date(o.time)), "InvoiceNumber",
					String.valueOf(o.invoiceNumber), "SOAmount", Json.money(o.total), "TaxAmount", Json.number(o.tax), "ShippingCharge",
					Json.number(o.shipping), "Status", "Submitted", "SellerInfo", sellerInfo(mCat.seller(o.sellerId))));
			grand += o.total;
		}
		Order first = s.orders.get(0);
		return Json.ok(Json.obj("SubmittedDate", date.format(new Date(first.time)), "OrderInfoList", orders, "ShipTo",
				addressLines(first.shipTo), "BillingTo", addressLines(first.billTo), "GrandTotal", Json.money(grand), "IsGrandTotalShow",
				true));
	}

	static List<String> addressLines(JsonObject a) {
		List<String> lines = new ArrayList<String>();
		lines.add(Json.str(a, "ContactWith"));
		lines.add((Json.str(a, "Address1") + " " + Json.str(a, "Address2")).trim());
		lines.add(Json.str(a, "City") + ", " + Json.str(a, "State") + " " + Json.str(a, "ZipCode"));
		lines.add(Json.str(a, "Phone"));
		return lines;
	}

	// ---------------------------------------------------------------------------------------
	// 6.15 Purchased items.

	/**
	 * The customer's order lines, newest first (SortBy containing "old" or "asc" reverses),
	 * filtered by Keyword in the title, Option as a year, and BeginTime/EndTime; 20 per page.
	 */
	Reply purchased(Call c) {
		if (!c.seg(1).equals("purchaseproducts")) {
			return Reply.notFound();
		}
		if (!c.is("POST")) {
			return Reply.badMethod();
		}
		JsonObject in = c.json();
		Account a = customer(in, c.token);
		if (a == null) {
			return Reply.json(Json.fail("002", "Please log in again."));
		}
		String keyword = Json.str(in, "Keyword").trim().toLowerCase(Locale.US);
		int year = Json.toInt(Json.str(in, "Option"), 0);
		long begin = parseDate(Json.str(in, "BeginTime"), Long.MIN_VALUE);
		long end = parseDate(Json.str(in, "EndTime"), Long.MAX_VALUE - ShopApi.DAY);
		final boolean oldestFirst = Json.str(in, "SortBy").toLowerCase(Locale.US).matches(".*(old|asc).*");
		int pageNumber = Math.max(1, Json.integer(in, "PageIndex", 1));

		List<Order> orders = new ArrayList<Order>(a.orders);
		Collections.sort(orders, new Comparator<Order>() {
			@Override
			public int compare(Order x, Order y) {
				int r = Long.compare(x.time, y.time);
				r = r != 0 ? r : Integer.compare(x.soNumber, y.soNumber);
				return oldestFirst ? r : -r;
			}
		});
		Set<Integer> years = new TreeSet<Integer>(Collections.reverseOrder());
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (Order o : orders) {
			cal.setTimeInMillis(o.time);
			years.add(cal.get(Calendar.YEAR));
			if ((year > 0 && cal.get(Calendar.YEAR) != year) || o.time < begin || o.time >= end + ShopApi.DAY) {
				continue;
			}
			for (Line l : o.lines) {
				if (keyword.length() > 0 && !l.title.toLowerCase(Locale.US).contains(keyword)) {
					continue;
				}
				Product p = mCat.product(l.item);
				items.add(Json.obj("CustomerNumber", a.number, "Product", Json.obj("ItemNumber", p.item, "Title", p.title, "Images",
						mState.productImage(p), "PropertyDescription", new ArrayList<Object>(), "SellerInfo",
						sellerInfo(mCat.seller(p.seller)), "Rating", p.rating(), "IsReviewedByCustomer", false), "InvoiceNumber",
						o.invoiceNumber, "SONumber", o.soNumber, "Quantity", l.qty, "PurchaseDate", date.format(new Date(o.time)),
						"CanMoveToCart", mState.inStock(p), "CanMoveToWishList", p.active()));
			}
		}
		String min = a.orders.isEmpty() ? "" : date.format(new Date(a.orders.get(0).time));
		String max = a.orders.isEmpty() ? "" : date.format(new Date(a.orders.get(a.orders.size() - 1).time));
		return Reply.json(Json.ok(Json.obj("Pages", ShopApi.pageInfo(pageNumber, PURCHASED_PAGE_SIZE, items.size()),
				"PurchasedItemList", ShopApi.page(items, pageNumber, PURCHASED_PAGE_SIZE), "Years", new ArrayList<Integer>(years),
				"SelectYear", year > 0 ? String.valueOf(year) : "", "MinInvoiceDate", min, "MaxInvoiceDate", max, "Keyword",
				Json.str(in, "Keyword"), "SortBy", Json.str(in, "SortBy"))));
	}

	private static long parseDate(String text, long fallback) {
		for (String pattern : new String[] { "MM/dd/yyyy", "yyyy-MM-dd", "yyyy/MM/dd" }) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
				f.setLenient(false);
				return f.parse(text.trim()).getTime();
			} catch (ParseException e) {
				// next pattern
			}
		}
		return fallback;
	}
}
