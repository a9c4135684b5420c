/*
 * Part of the stand-in server (see StubServer): the catalogue calls of the shop API — home
 * promotions, the store and category tree, store contents, search with keyword, facets, sort and
 * pages, keyword suggestions, product details, specifications, combos, bundles, reviews and
 * return policies. Every answer is computed from the request, the catalogue and the stock left.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.Catalogue.Category;
import stubserver.Catalogue.Combo;
import stubserver.Catalogue.MoreStore;
import stubserver.Catalogue.Policy;
import stubserver.Catalogue.Product;
import stubserver.Catalogue.Review;
import stubserver.Catalogue.ShellShocker;
import stubserver.Catalogue.Store;
import stubserver.StubServer.Call;
import stubserver.StubServer.Json;
import stubserver.StubServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Routes catalogue requests by path segment and builds each JSON reply from the catalogue and the
 * stock state. store.egg and search.egg accept only POST, every other path accepts only GET, and
 * most unmatched paths give a not-found reply. Shared builders such as cell, bundleCell and
 * pageInfo produce the list entries and paging fields, and page slices a list by a 1-based page
 * number, giving an empty list past the end. Search keeps active products that pass the node,
 * category, store and NValue filters and match every keyword. It then sorts them, with catalogue
 * order breaking ties, pages the result and counts facets over all of it.
 */
final class ShopApi {
	static final int DEALS_PAGE_SIZE = 6;
	static final int LIST_PAGE_SIZE = 20;
	static final int COMBO_PAGE_SIZE = 4;
	static final int REVIEW_PAGE_SIZE = 10;
	static final long DAY = 24L * 3600 * 1000;

	private final State mState;
	private final Catalogue mCat;

	ShopApi(State state) {
		mState = state;
		mCat = state.cat;
	}

	Reply handle(Call c) {
		String s0 = c.seg(0);
		String s1 = c.seg(1);
		if (s0.equals("store.egg") || s0.equals("search.egg")) {
			if (!c.is("POST")) {
				return Reply.badMethod();
			}
			if (s0.equals("store.egg") && s1.equals("contents")) {
				return Reply.json(storeContents(c.json()));
			}
			if (s0.equals("search.egg") && s1.equals("advanced")) {
				return Reply.json(search(c.json()));
			}
			return Reply.notFound();
		}
		if (!c.is("GET")) {
			return Reply.badMethod();
		}
		if (s0.equals("dailydeals.egg")) {
			return Reply.json(dailyDeals(Json.toInt(s1, 1)));
		} else if (s0.equals("promotions.egg")) {
			if (s1.equals("shellshockers")) {
				return Reply.json(shellShockers());
			} else if (s1.equals("marketplacespecials")) {
				return Reply.json(marketplaceSpecials());
			} else if (s1.equals("spotlight")) {
				return Reply.json(spotlight());
			} else if (s1.equals("morecontent")) {
				return Reply.json(moreContent(c.q("storeDepa"), c.qInt("page", 1)));
			}
		} else if (s0.equals("configuration") && s1.equals("iphoneclient")) {
			String newest = mState.appVersions.get(mState.appVersions.size() - 1);
			return Reply.json(Json.obj("VersionControl", Json.obj("DeviceType", 0, "ClientVersion", newest,
					"AvailableVersions", mState.appVersions, "AppStoreURL", "market://details?id=com.obratix.googletv",
					"Description", "")));
		} else if (s0.equals("stores.egg")) {
			if (s1.equals("allmenus")) {
				return Reply.json(allMenus());
			} else if (s1.equals("moremenusnavigation")) {
				return Reply.json(moreMenus());
			} else if (s1.equals("categories")) {
				return Reply.json(categories(c.qInt("storeId", -1)));
			} else if (s1.equals("moremenuscategories")) {
				return Reply.json(moreCategories(c.qInt("storeId", -1)));
			} else if (s1.equals("navigation")) {
				return Reply.json(navigation(c.qInt("storeId", -1), c.qInt("categoryId", -1), c.qInt("nodeId", -1)));
			}
		} else if (s0.equals("autokeywords.egg")) {
			return Reply.json(autoKeywords(c.q("keyword")));
		} else if (s0.equals("products.egg") && c.segCount() >= 3) {
			Product p = mCat.product(c.rawSeg(1));
			String action = c.seg(2);
			if (p == null) {
				// The app shows its own "not found" page for a null product.
				return action.equals("productdetails") ? Reply.json(null) : Reply.notFound();
			}
			if (action.equals("productdetails")) {
				return Reply.json(detail(p));
			} else if (action.equals("specification")) {
				return Reply.json(specification(p));
			} else if (action.equals("combodeals")) {
				return Reply.json(comboList(p, c.qInt("PageNumber", 1)));
			} else if (action.equals("reviewsinfo")) {
				return Reply.json(reviews(p, Json.toInt(c.seg(3), 1), c.q("filter.time"), c.q("filter.rating"), c.q("sort")));
			}
		} else if (s0.equals("combos.egg") && c.segCount() >= 3) {
			Combo combo = mCat.combo(c.seg(1));
			if (combo == null) {
				return Reply.json(null);
			}
			if (c.seg(2).equals("dealsdetail")) {
				return Reply.json(comboDetail(combo, c.rawSeg(3)));
			} else if (c.seg(2).equals("bundledetail")) {
				return Reply.json(bundleDetail(combo));
			}
		} else if (s0.equals("returnpolicies.egg")) {
			Policy policy = mCat.policy(c.rawSeg(1));
			return policy == null ? Reply.notFound() : Reply.json(Json.obj("ID", policy.id, "Name", policy.name, "HtmlContent", policy.html));
		}
		return Reply.notFound();
	}

	// ---------------------------------------------------------------------------------------
	// Shapes shared with the other handlers.

	JsonObject reviewSummary(Product p) {
		return Json.obj("Rating", p.rating(), "TotalReviews", String.valueOf(p.reviews.size()));
	}

	/** ProductListItemInfo: one product cell of the lists and grids. */
	JsonObject cell(Product p) {
		long price = p.priceCents();
		long orig = p.origCents();
		boolean inStock = mState.inStock(p);
		Catalogue.Seller seller = mCat.seller(p.seller);
		return Json.obj("ItemNumber", p.item, "Title", p.title, "Model", p.model, "Image", mState.productImage(p),
				"FinalPrice", Json.money(price), "OriginalPrice", Json.money(orig), "ShowOriginalPrice", orig > price,
				"Discount", orig > price ? Json.money(orig - price) : "", "UnitPrice", Json.number(price),
				"InstantSaving", Json.number(orig - price), "PromotionText", p.promo == null ? "" : p.promo,
				"MailInRebateText", p.rebate == null ? "" : p.rebate, "FreeShippingFlag", p.freeShip,
				"IsPreLaunch", p.preLaunch, "Instock", inStock, "CanAddToCart", inStock, "LimitQuantity", p.limit,
				"ReviewSummary", reviewSummary(p), "NumberOfReviews", p.reviews.size(), "AverageRating", p.rating(),
				"SellerId", seller.id, "SellerName", seller.id.equals("S0") ? "" : seller.name,
				"IsComboBundle", false, "IsFeaturedItem", p.featured, "ProductStockType", inStock ? 1 : 0);
	}

	/** A bundle as a list cell: ItemNumber carries the combo id and IsComboBundle is true. */
	JsonObject bundleCell(Combo c) {
		long price = mCat.comboPriceCents(c);
		long orig = mCat.comboRegularCents(c);
		return Json.obj("ItemNumber", String.valueOf(c.id), "Title", c.title, "Image", mState.image("combo-" + c.id, String.valueOf(c.id)),
				"FinalPrice", Json.money(price), "OriginalPrice", Json.money(orig), "ShowOriginalPrice", orig > price,
				"Discount", Json.money(orig - price), "UnitPrice", Json.number(price), "InstantSaving", Json.number(orig - price),
				"PromotionText", c.promo == null ? "" : c.promo, "MailInRebateText", "", "FreeShippingFlag", comboFreeShipping(c),
				"IsPreLaunch", false, "Instock", comboInStock(c), "LimitQuantity", c.limit,
				"ReviewSummary", Json.obj("Rating", 0, "TotalReviews", "0"), "IsComboBundle", true);
	}

	boolean comboInStock(Combo c) {
		for (Product p : mCat.comboItems(c)) {
			if (!mState.inStock(p)) {
				return false;
			}
		}
		return true;
	}

	boolean comboFreeShipping(Combo c) {
		for (Product p : mCat.comboItems(c)) {
			if (!p.freeShip) {
				return false;
			}
		}
		return true;
	}

	static JsonObject pageInfo(int page, int size, int total) {
		int pages = Math.max(1, (total + size - 1) / size);
		return Json.obj("PageNumber", page, "PageSize", size, "TotalCount", total, "PageCount", pages);
	}

	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(0, (page - 1) * size);
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	static List<Integer> pageNumbers(int total, int size) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 1; i <= Math.max(1, (total + size - 1) / size); i++) {
			list.add(i);
		}
		return list;
	}

	// ---------------------------------------------------------------------------------------
	// Home.

	private JsonObject dailyDeals(int page) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (Product p : mCat.products) {
			if (p.deal && p.active()) {
				all.add(cell(p));
			}
		}
		for (Combo c : mCat.combos) {
			if (c.deal && c.isBundle()) {
				all.add(bundleCell(c));
			}
		}
		return Json.obj("DailyDealsList", page(all, page, DEALS_PAGE_SIZE), "PageInfo", pageInfo(page, DEALS_PAGE_SIZE, all.size()),
				"PageNumberList", pageNumbers(all.size(), DEALS_PAGE_SIZE));
	}

	/** Status by time window: 1 over, 2 running, 3 upcoming; the hours count from server start. */
	private JsonArray shellShockers() {
		JsonArray list = new JsonArray();
		long now = System.currentTimeMillis();
		SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);
		for (ShellShocker s : mCat.shellShockers) {
			long start = mState.startedAt + s.startHours * 3600000L;
			long end = start + s.hours * 3600000L;
			int status = now < start ? 3 : now < end ? 2 : 1;
			JsonObject o;
			if (s.combo > 0) {
				Combo c = mCat.combo(String.valueOf(s.combo));
				long price = mCat.comboPriceCents(c);
				long orig = mCat.comboRegularCents(c);
				List<JsonObject> images = new ArrayList<JsonObject>();
				for (Product p : mCat.comboItems(c)) {
					images.add(mState.productImage(p));
				}
				o = Json.obj("ProductTitle", c.title, "ShellShockItemNumber", String.valueOf(c.id), "ShellShockerImages", images,
						"ShellShockerItemType", c.isBundle() ? 2 : 1, "OriginalPrice", Json.money(orig), "FinalPrice", Json.money(price),
						"IsShowOriginalPrice", orig > price, "DiscountPercent", percent(orig, price), "IsSoldout", !comboInStock(c));
			} else {
				Product p = mCat.product(s.item);
				long price = p.priceCents();
				long orig = p.origCents();
				o = Json.obj("ProductTitle", p.title, "ShellShockItemNumber", p.item, "ShellShockerImages",
						Collections.singletonList(mState.productImage(p)), "ShellShockerItemType", 0, "OriginalPrice",
						Json.money(orig), "FinalPrice", Json.money(price), "IsShowOriginalPrice", orig > price,
						"DiscountPercent", percent(orig, price), "IsSoldout", !mState.inStock(p), "IsShowAfterRebate",
						p.rebate != null, "AfterRebate", p.rebate);
			}
			o.addProperty("ShellShockerStatusType", status);
			o.addProperty("IsShowDiscountPercent", true);
			o.addProperty("UpComingTime", time.format(new Date(start)));
			o.addProperty("CurrentTimeZone", java.util.TimeZone.getDefault().getDisplayName(false, java.util.TimeZone.SHORT, Locale.US));
			list.add(o);
		}
		return list;
	}

	private static String percent(long orig, long price) {
		return orig > 0 ? Math.round(100.0 * (orig - price) / orig) + "%" : "0%";
	}

	/** Items sold by marketplace sellers (not the shop itself), cheapest first, at most three. */
	private JsonObject marketplaceSpecials() {
		List<Product> list = new ArrayList<Product>();
		for (Product p : mCat.products) {
			if (!"S0".equals(p.seller) && p.active() && mState.inStock(p)) {
				list.add(p);
			}
		}
		Collections.sort(list, new Comparator<Product>() {
			@Override
			public int compare(Product a, Product b) {
				return Long.compare(a.priceCents(), b.priceCents());
			}
		});
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (Product p : page(list, 1, 3)) {
			items.add(Json.obj("ItemNumber", p.item, "Title", p.title, "ItemImage", mState.productImage(p), "FinalPrice",
					Json.money(p.priceCents()), "OriginalPrice", Json.money(p.origCents()), "IsShowOriginalPrice",
					p.origCents() > p.priceCents(), "AfterRebate", p.rebate, "Instock", true, "IsFreeShipping", p.freeShip,
					"ReviewSummary", reviewSummary(p)));
		}
		return Json.obj("Description", "Marketplace Specials", "PromotionItems", items);
	}

	private JsonObject spotlight() {
		String ref = mCat.spotlight;
		if (ref.startsWith("combo:")) {
			Combo c = mCat.combo(ref.substring(6));
			List<JsonObject> images = new ArrayList<JsonObject>();
			images.add(mState.image("combo-" + c.id, String.valueOf(c.id)));
			for (Product p : mCat.comboItems(c)) {
				images.add(mState.productImage(p));
			}
			long price = mCat.comboPriceCents(c);
			long orig = mCat.comboRegularCents(c);
			return Json.obj("StoreTitle", "Spotlight", "ProductTitle", c.title, "ProductImages", images, "ItemNumber",
					String.valueOf(c.id), "IsCombo", c.isBundle() ? 1 : 0, "IsRegularCombo", !c.isBundle(), "OriginalPrice",
					Json.money(orig), "FinalPrice", Json.money(price), "IsShowOriginalPrice", orig > price, "PercentOff",
					percent(orig, price));
		}
		Product p = mCat.product(ref);
		return Json.obj("StoreTitle", "Spotlight", "ProductTitle", p.title, "ProductImages",
				Collections.singletonList(mState.productImage(p)), "ItemNumber", p.item, "IsCombo", 0, "IsRegularCombo", false,
				"OriginalPrice", Json.money(p.origCents()), "FinalPrice", Json.money(p.priceCents()), "IsShowOriginalPrice",
				p.origCents() > p.priceCents(), "PercentOff", percent(p.origCents(), p.priceCents()));
	}

	// ---------------------------------------------------------------------------------------
	// Store tree. Category and subcategory ids double as node ids.

	private JsonArray allMenus() {
		JsonArray list = new JsonArray();
		for (Store s : mCat.stores) {
			list.add(Json.obj("Title", s.title, "StoreID", s.id, "StoreDepa", s.depa, "ShowSeeAllDeals", false));
		}
		list.add(Json.obj("Title", "More", "StoreID", mCat.moreTabId, "StoreDepa", "more", "ShowSeeAllDeals", false));
		return list;
	}

	private JsonArray moreMenus() {
		JsonArray list = new JsonArray();
		for (MoreStore s : mCat.moreStores) {
			list.add(Json.obj("Title", s.title, "StoreID", s.id, "StoreDepa", s.depa, "ShowSeeAllDeals", false));
		}
		return list;
	}

	/** An empty list (store without categories) makes the app ask for the store's featured items. */
	private JsonArray categories(int storeId) {
		JsonArray list = new JsonArray();
		Store s = mCat.store(storeId);
		if (s != null) {
			for (Category c : s.categories) {
				list.add(Json.obj("Description", c.name, "CategoryType", c.subs.isEmpty() ? 1 : 0, "CategoryID", c.id, "StoreID",
						s.id, "NodeId", c.id, "ShowSeesAllDeals", false));
			}
		}
		return list;
	}

	/** The children of a category; each carries its own id as CategoryID and NodeId. */
	private JsonArray navigation(int storeId, int categoryId, int nodeId) {
		JsonArray list = new JsonArray();
		Category parent = mCat.category(categoryId > 0 ? categoryId : nodeId);
		if (parent != null) {
			for (Category sub : parent.subs) {
				list.add(Json.obj("Description", sub.name, "CategoryType", sub.subs.isEmpty() ? 1 : 0, "CategoryID", sub.id,
						"StoreID", storeId, "NodeId", sub.id, "ShowSeesAllDeals", false));
			}
		}
		return list;
	}

	/** One entry per value of the store's facet group, each a search by that facet token. */
	private JsonArray moreCategories(int moreStoreId) {
		JsonArray list = new JsonArray();
		MoreStore s = mCat.moreStore(moreStoreId);
		if (s != null && s.menuBy != null) {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (Product p : mCat.products) {
				String value = p.active() ? p.allFacets().get(s.menuBy) : null;
				if (value != null) {
					counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
				}
			}
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				list.add(Json.obj("Description", e.getKey(), "StoreDepaId", s.id, "StoreType", 2, "NValue",
						Catalogue.token(s.menuBy, e.getKey()), "NodeId", 0, "ItemCount", e.getValue(), "ShowSeeAllDeals", false));
			}
		}
		return list;
	}

	/** StoreType 4: a store's items; 1: a category's items. Featured items come first. */
	private JsonObject storeContents(JsonObject in) {
		int storeId = Json.integer(in, "StoreDepaId", -1);
		int categoryId = Json.integer(in, "CategoryId", -1);
		int pageNumber = Math.max(1, Json.integer(in, "PageNumber", 1));
		final boolean featuredFirst = Json.bool(in, "IncludeFeatureItem");
		List<Product> list = new ArrayList<Product>();
		for (Product p : mCat.products) {
			if (p.active() && p.store == storeId && (categoryId <= 0 || p.cat == categoryId || p.sub == categoryId)) {
				list.add(p);
			}
		}
		if (featuredFirst) {
			sortBy(list, "FEATURED", null);
		}
		return contentPage(list, pageNumber);
	}

	/** The More entries without submenus: "clearance" lists discounted items, biggest saving first. */
	private JsonObject moreContent(String depa, int pageNumber) {
		List<Product> list = new ArrayList<Product>();
		for (Product p : mCat.products) {
			Store store = mCat.store(p.store);
			boolean match = "clearance".equalsIgnoreCase(depa) ? p.origCents() > p.priceCents()
					: store != null && store.depa.equalsIgnoreCase(depa);
			if (match && p.active()) {
				list.add(p);
			}
		}
		if ("clearance".equalsIgnoreCase(depa)) {
			Collections.sort(list, new Comparator<Product>() {
				@Override
				public int compare(Product a, Product b) {
					return Long.compare(b.origCents() - b.priceCents(), a.origCents() - a.priceCents());
				}
			});
		}
		return contentPage(list, Math.max(1, pageNumber));
	}

	private JsonObject contentPage(List<Product> list, int pageNumber) {
		List<JsonObject> cells = new ArrayList<JsonObject>();
		for (Product p : page(list, pageNumber, LIST_PAGE_SIZE)) {
			cells.add(cell(p));
		}
		return Json.obj("ProductItemList", cells, "PageInfo", pageInfo(pageNumber, LIST_PAGE_SIZE, list.size()), "PageNumberList",
				pageNumbers(list.size(), LIST_PAGE_SIZE));
	}

	// ---------------------------------------------------------------------------------------
	// Search.

	/**
	 * Filters by keyword (every word in title, brand, model or category), node, category,
	 * subcategory, store and every NValue token; sorts; pages; and builds the facets of the whole
	 * result, leaving out the tokens already applied.
	 */
	private JsonObject search(JsonObject in) {
		String keyword = Json.str(in, "Keyword").trim();
		int nodeId = Json.integer(in, "NodeId", -1);
		int categoryId = Json.integer(in, "CategoryId", -1);
		int subCategoryId = Json.integer(in, "SubCategoryId", -1);
		int storeId = Json.integer(in, "StoreDepaId", -1);
		int pageNumber = Math.max(1, Json.integer(in, "PageNumber", 1));
		String sort = Json.str(in, "Sort").toUpperCase(Locale.US);
		Set<String> tokens = new LinkedHashSet<String>();
		for (String t : Json.str(in, "NValue").trim().split("\\s+")) {
			if (t.length() > 0) {
				tokens.add(t.toLowerCase(Locale.US));
			}
		}
		String[] words = keyword.length() == 0 ? new String[0] : keyword.toLowerCase(Locale.US).split("\\s+");

		final Map<Product, Integer> score = new LinkedHashMap<Product, Integer>();
		for (Product p : mCat.products) {
			if (!p.active()) {
				continue;
			}
			if (nodeId > 0 && p.cat != nodeId && p.sub != nodeId) {
				continue;
			}
			if (subCategoryId > 0 && mCat.category(subCategoryId) != null && p.sub != subCategoryId && p.cat != subCategoryId) {
				continue;
			}
			if (categoryId > 0 && mCat.category(categoryId) != null && p.cat != categoryId) {
				continue;
			}
			if (storeId > 0 && mCat.store(storeId) != null && p.store != storeId) {
				continue;
			}
			boolean all = true;
			for (String t : tokens) {
				all &= Catalogue.hasToken(p, t);
			}
			int s = keywordScore(p, words);
			if (all && s >= 0) {
				score.put(p, s);
			}
		}
		List<Product> result = new ArrayList<Product>(score.keySet());
		sortBy(result, sort, score);

		List<JsonObject> cells = new ArrayList<JsonObject>();
		for (Product p : page(result, pageNumber, LIST_PAGE_SIZE)) {
			cells.add(cell(p));
		}
		return Json.obj("ProductListItems", cells, "PaginationInfo", pageInfo(pageNumber, LIST_PAGE_SIZE, result.size()),
				"NavigationContentList", facets(result, tokens), "SubCategoryId", subCategoryId, "SearchResultType", 0,
				"CanBeCompare", false, "IsAllComboBundle", false);
	}

	/** -1 when a word is missing; otherwise 3 per word in the title, 1 per word elsewhere. */
	private int keywordScore(Product p, String[] words) {
		String title = p.title.toLowerCase(Locale.US);
		Category cat = mCat.category(p.cat);
		Category sub = mCat.category(p.sub);
		String other = (p.brand + " " + p.model + " " + p.item + " " + (cat == null ? "" : cat.name) + " "
				+ (sub == null ? "" : sub.name)).toLowerCase(Locale.US);
		int s = 0;
		for (String w : words) {
			if (title.contains(w)) {
				s += 3;
			} else if (other.contains(w)) {
				s += 1;
			} else {
				return -1;
			}
		}
		return s;
	}

	private void sortBy(List<Product> list, final String sort, final Map<Product, Integer> score) {
		final List<Product> order = new ArrayList<Product>(mCat.products);
		Collections.sort(list, new Comparator<Product>() {
			@Override
			public int compare(Product a, Product b) {
				int r;
				if ("PRICE".equals(sort)) {
					r = Long.compare(a.priceCents(), b.priceCents());
				} else if ("PRICED".equals(sort)) {
					r = Long.compare(b.priceCents(), a.priceCents());
				} else if ("RATING".equals(sort)) {
					r = Integer.compare(b.rating(), a.rating());
				} else if ("REVIEWS".equals(sort)) {
					r = Integer.compare(b.reviews.size(), a.reviews.size());
				} else if ("BESTMATCH".equals(sort) && score != null) {
					r = Integer.compare(score.get(b), score.get(a));
				} else {
					r = Boolean.compare(b.featured, a.featured);
				}
				return r != 0 ? r : Integer.compare(order.indexOf(a), order.indexOf(b));
			}
		});
	}

	private JsonArray facets(List<Product> result, Set<String> applied) {
		Map<String, Map<String, Integer>> groups = new LinkedHashMap<String, Map<String, Integer>>();
		for (Product p : result) {
			for (Map.Entry<String, String> f : p.allFacets().entrySet()) {
				if (applied.contains(Catalogue.token(f.getKey(), f.getValue()))) {
					continue;
				}
				Map<String, Integer> values = groups.get(f.getKey());
				if (values == null) {
					values = new LinkedHashMap<String, Integer>();
					groups.put(f.getKey(), values);
				}
				values.put(f.getValue(), values.containsKey(f.getValue()) ? values.get(f.getValue()) + 1 : 1);
			}
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, Map<String, Integer>> g : groups.entrySet()) {
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (Map.Entry<String, Integer> v : g.getValue().entrySet()) {
				String token = Catalogue.token(g.getKey(), v.getKey());
				items.add(Json.obj("Description", v.getKey(), "ItemCount", v.getValue(), "NValue", token, "ElementValue", token));
			}
			list.add(Json.obj("TitleItem", Json.obj("Description", g.getKey()), "NavigationItemList", items));
		}
		return list;
	}

	/** Brands, category names, models and titles that contain every typed word; prefixes first. */
	private JsonArray autoKeywords(String text) {
		final String t = text.trim().toLowerCase(Locale.US);
		JsonArray list = new JsonArray();
		if (t.length() == 0) {
			return list;
		}
		Set<String> candidates = new LinkedHashSet<String>();
		for (Product p : mCat.products) {
			if (p.active()) {
				candidates.add(p.brand.toLowerCase(Locale.US));
				Category cat = mCat.category(p.cat);
				Category sub = mCat.category(p.sub);
				if (cat != null) {
					candidates.add(cat.name.toLowerCase(Locale.US));
				}
				if (sub != null) {
					candidates.add(sub.name.toLowerCase(Locale.US));
				}
				candidates.add((p.brand + " " + p.model).toLowerCase(Locale.US));
				candidates.add(p.title.toLowerCase(Locale.US));
			}
		}
		List<String> hits = new ArrayList<String>();
		for (String k : candidates) {
			boolean all = true;
			for (String w : t.split("\\s+")) {
				all &= k.contains(w);
			}
			if (all) {
				hits.add(k);
			}
		}
		Collections.sort(hits, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				int r = Boolean.compare(!a.startsWith(t), !b.startsWith(t));
				r = r != 0 ? r : Integer.compare(a.length(), b.length());
				return r != 0 ? r : a.compareTo(b);
			}
		});
		for (String k : page(hits, 1, 10)) {
			int count = 0;
			for (Product p : mCat.products) {
				if (p.active() && keywordScore(p, k.split("\\s+")) >= 0) {
					count++;
				}
			}
			list.add(Json.obj("Keyword", k, "ProductItemCount", count));
		}
		return list;
	}

	// ---------------------------------------------------------------------------------------
	// Product pages.

	private JsonObject detail(Product p) {
		JsonObject o = cell(p);
		boolean inStock = mState.inStock(p);
		List<JsonObject> gallery = new ArrayList<JsonObject>();
		gallery.add(mState.productImage(p));
		for (int i = 2; i <= 3; i++) {
			gallery.add(mState.image(p.item.toLowerCase(Locale.US) + "-" + i, p.item));
		}
		o.add("imageGallery", Json.arr(gallery));
		o.add("EmailFriendImageInfo", mState.productImage(p));
		o.addProperty("IsActivated", p.active());
		if (p.preLaunch) {
			o.addProperty("AddToCartButtonType", "AU");
			o.addProperty("AddToCartButtonText", "Auto Notify");
		} else if (inStock) {
			o.addProperty("AddToCartButtonType", "AD");
			o.addProperty("AddToCartButtonText", "Add to Cart");
		} else {
			o.addProperty("AddToCartButtonType", "S");
			o.addProperty("AddToCartButtonText", "Sold Out");
		}
		o.addProperty("IsShowSoldOutText", !inStock && !p.preLaunch);
		o.addProperty("ComboCount", mCat.combosWith(p).size());
		Category sub = mCat.category(p.sub > 0 ? p.sub : p.cat);
		o.addProperty("SubCategoryId", p.sub > 0 ? p.sub : p.cat);
		o.addProperty("SubCategoryName", sub == null ? "" : sub.name);
		Policy policy = mCat.policy(String.valueOf(p.policyId()));
		o.add("ReturnPolicyInfo", Json.obj("ID", policy.id, "Name", policy.name));
		Catalogue.Seller seller = mCat.seller(p.seller);
		String shipping = p.freeShip ? "Free Shipping" : seller.freeOver > 0 ? "Free shipping on orders of "
				+ Json.money(Json.cents(seller.freeOver)) + " or more from " + seller.name : "Shipping from "
				+ Json.money(Json.cents(seller.methods.get(0).price));
		o.add("ShippingInfo", Json.obj("NormalShippingText", shipping));
		List<Product> family = mCat.family(p);
		if (family.size() > 1) {
			o.add("ProductProperties", properties(p, family));
		}
		return o;
	}

	/** Variant groups of a family: options in catalogue order, the map lists every member. */
	private JsonObject properties(Product p, List<Product> family) {
		Map<String, Set<String>> groups = new LinkedHashMap<String, Set<String>>();
		for (Product m : family) {
			for (Map.Entry<String, String> v : m.variant.entrySet()) {
				if (!groups.containsKey(v.getKey())) {
					groups.put(v.getKey(), new LinkedHashSet<String>());
				}
				groups.get(v.getKey()).add(v.getValue());
			}
		}
		List<JsonObject> groupList = new ArrayList<JsonObject>();
		for (Map.Entry<String, Set<String>> g : groups.entrySet()) {
			List<JsonObject> options = new ArrayList<JsonObject>();
			for (String value : g.getValue()) {
				options.add(Json.obj("Description", value, "Code", Catalogue.slug(value), "IsSelected",
						value.equals(p.variant.get(g.getKey())), "OptionType", 0));
			}
			groupList.add(Json.obj("Description", g.getKey(), "Properties", options));
		}
		List<JsonObject> map = new ArrayList<JsonObject>();
		for (Product m : family) {
			StringBuilder codes = new StringBuilder();
			for (String group : groups.keySet()) {
				if (codes.length() > 0) {
					codes.append(';');
				}
				String value = m.variant.get(group);
				codes.append(value == null ? "" : Catalogue.slug(value));
			}
			map.add(Json.obj("Properties", codes.toString(), "RecommendItemNumber", m.item, "ParentItemNumber", ""));
		}
		return Json.obj("PropertyOptionGroups", groupList, "MapPropertyOptionGroups", map);
	}

	private JsonObject specification(Product p) {
		List<JsonObject> groups = new ArrayList<JsonObject>();
		if (p.specs.isEmpty()) {
			// A product without a specification sheet has no groups at all.
			return Json.obj("Title", p.title, "SpecificationGroupList", groups);
		}
		groups.add(Json.obj("GroupName", "Model", "SpecificationPairList", java.util.Arrays.asList(Json.obj("Key", "Brand", "Value",
				p.brand), Json.obj("Key", "Model", "Value", p.model), Json.obj("Key", "Item Number", "Value", p.item))));
		for (Map.Entry<String, List<List<String>>> g : p.specs.entrySet()) {
			List<JsonObject> pairs = new ArrayList<JsonObject>();
			for (List<String> pair : g.getValue()) {
				pairs.add(Json.obj("Key", pair.get(0), "Value", pair.get(1)));
			}
			groups.add(Json.obj("GroupName", g.getKey(), "SpecificationPairList", pairs));
		}
		return Json.obj("Title", p.title, "SpecificationGroupList", groups);
	}

	// ---------------------------------------------------------------------------------------
	// Combos.

	/** ProductComboInfo; relatedItem is the item of a subcategory combo ("null" for the others). */
	JsonObject comboInfo(Combo c, String relatedItem) {
		long price = mCat.comboPriceCents(c);
		long orig = mCat.comboRegularCents(c);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (Product p : mCat.comboItems(c)) {
			JsonObject cell = cell(p);
			cell.addProperty("MainItemNumber", c.isSub() ? c.related : c.items.get(0));
			cell.addProperty("IsGift", false);
			cell.addProperty("IsCategoryCombo", c.isSub());
			items.add(cell);
		}
		Product related = c.isSub() ? mCat.product(relatedItem != null && mCat.product(relatedItem) != null ? relatedItem : c.related) : null;
		return Json.obj("ComboId", c.id, "ComboGroupId", c.id, "ComboType", c.isSub() ? 1 : 0, "IsComboBundle", c.isBundle(),
				"ComboItemsCount", c.items.size(), "OriginalPrice", Json.money(orig), "IsShowOriginalPrice", orig > price,
				"ComboPrice", Json.money(price), "TotalDiscount", Json.money(price - orig), "ComboStockType",
				comboInStock(c) ? 1 : 0, "LimitQuantity", c.limit, "ComboProductList", items, "RelatedItemNumber",
				related == null ? null : related.item, "IsShowComboPriceAfterMIR", false, "ComboPriceAfterMIRDescription", "",
				"ComboImage", mState.image("combo-" + c.id, String.valueOf(c.id)));
	}

	/** The combos that contain the item, largest discount first, four per page. */
	private JsonObject comboList(Product p, int pageNumber) {
		List<Combo> list = mCat.combosWith(p);
		Collections.sort(list, new Comparator<Combo>() {
			@Override
			public int compare(Combo a, Combo b) {
				return Long.compare(b.discountCents(), a.discountCents());
			}
		});
		List<JsonObject> combos = new ArrayList<JsonObject>();
		for (Combo c : page(list, Math.max(1, pageNumber), COMBO_PAGE_SIZE)) {
			combos.add(comboInfo(c, c.isSub() ? c.related : null));
		}
		JsonObject pages = pageInfo(Math.max(1, pageNumber), COMBO_PAGE_SIZE, list.size());
		return Json.obj("ComboList", combos, "PageInfo", pages, "PageCount", pages.get("PageCount"));
	}

	private JsonObject comboDetail(Combo c, String item) {
		return comboInfo(c, "null".equals(item) ? null : item);
	}

	private JsonObject bundleDetail(Combo c) {
		JsonObject o = comboInfo(c, null);
		List<JsonObject> images = new ArrayList<JsonObject>();
		images.add(mState.image("combo-" + c.id, String.valueOf(c.id)));
		for (Product p : mCat.comboItems(c)) {
			images.add(mState.productImage(p));
		}
		o.addProperty("Title", c.title);
		o.addProperty("PromotionText", c.promo == null ? "" : c.promo);
		o.addProperty("IsFreeShipping", comboFreeShipping(c));
		o.add("EmailToFriendImage", mState.image("combo-" + c.id, String.valueOf(c.id)));
		o.add("ImageList", Json.arr(images));
		return o;
	}

	// ---------------------------------------------------------------------------------------
	// Reviews.

	/**
	 * filter.time: "all", or text naming 2 weeks or 6 months; filter.rating: "all" or 1..5;
	 * sort: date posted, most helpful, highest rated, lowest rated, ownership.
	 */
	private JsonObject reviews(Product p, int pageNumber, String time, String rating, final String sort) {
		long now = System.currentTimeMillis();
		final long start = mState.startedAt;
		String tl = time.toLowerCase(Locale.US);
		int maxDays = tl.contains("week") || tl.contains("14") ? 14 : tl.contains("month") || tl.contains("180") ? 183 : Integer.MAX_VALUE;
		int stars = Json.toInt(rating, 0);
		List<Review> list = new ArrayList<Review>();
		int last2Weeks = 0;
		int last6Months = 0;
		int[] perStar = new int[6];
		for (Review r : p.reviews) {
			int age = r.days + (int) ((now - start) / DAY);
			last2Weeks += age <= 14 ? 1 : 0;
			last6Months += age <= 183 ? 1 : 0;
			perStar[Math.max(1, Math.min(5, r.rating))]++;
			if (age <= maxDays && (stars < 1 || stars > 5 || r.rating == stars)) {
				list.add(r);
			}
		}
		final String s = sort.toLowerCase(Locale.US);
		Collections.sort(list, new Comparator<Review>() {
			@Override
			public int compare(Review a, Review b) {
				int r;
				if (s.contains("helpful")) {
					r = Integer.compare(mState.reviewVotes.get(b.id)[0], mState.reviewVotes.get(a.id)[0]);
				} else if (s.contains("highest")) {
					r = Integer.compare(b.rating, a.rating);
				} else if (s.contains("lowest")) {
					r = Integer.compare(a.rating, b.rating);
				} else if (s.contains("owner")) {
					r = Integer.compare(b.own, a.own);
				} else {
					r = 0;
				}
				return r != 0 ? r : Integer.compare(a.days, b.days);
			}
		});
		SimpleDateFormat date = new SimpleDateFormat("M/d/yyyy", Locale.US);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (Review r : page(list, Math.max(1, pageNumber), REVIEW_PAGE_SIZE)) {
			int[] votes = mState.reviewVotes.get(r.id);
			items.add(Json.obj("reviewID", r.id, "Title", r.title, "Rating", r.rating, "PublishDate",
					date.format(new Date(start - r.days * DAY)), "LoginNickName", r.nick, "TechLevelTypeInt", r.tech,
					"BoughtTimeTypeInt", r.own, "TotalConsented", votes[0], "TotalVoting", votes[1], "Pros", r.pros, "Cons",
					r.cons, "Comments", r.other, "IsNewReview", true, "PurchaseMark", true));
		}
		int total = p.reviews.size();
		JsonObject bar = Json.obj("RatingCounts", total);
		for (int i = 1; i <= 5; i++) {
			bar.addProperty("Rating" + i + "Count", String.valueOf(perStar[i]));
			bar.addProperty("Rating" + i + "Percent", total == 0 ? 0 : Math.round(100f * perStar[i] / total));
		}
		return Json.obj("Summary", reviewSummary(p), "PaginationInfo", pageInfo(Math.max(1, pageNumber), REVIEW_PAGE_SIZE, list.size()),
				"ReviewSummaryInfo", Json.obj("Last2WeeksCount", last2Weeks, "Last2WeeksDesc", "Last 2 weeks", "Last6MonthsCount",
						last6Months, "Last6MonthsDesc", "Last 6 months", "AllReviewCount", total, "AllReviewDesc", "All"),
				"ProductReviewBarInfo", bar, "IpadReviews", items);
	}
}
