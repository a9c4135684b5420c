/*
 * Fetches product, store, search, combo, review and return-policy data from the REST host and
 * turns the JSON replies into entity objects with Gson. Every method follows the same path. It
 * builds a URL from a host constant with Uri.Builder, sends it through the inherited get or post,
 * and parses the returned string into the declared type with a fresh Gson. Most requests go
 * through get. Featured content, advanced search and review votes instead serialize their
 * parameter object to JSON with the same Gson and send it through post. The class keeps no fields
 * of its own, so its methods can be called in any order.
 */
package com.obratix.googletv.webservice;

import android.net.Uri;

import com.obratix.googletv.entity.ServiceBooleanResult;
import com.obratix.googletv.entity.product.CategoryNavigationItemInfo;
import com.obratix.googletv.entity.product.KeywordItemInfo;
import com.obratix.googletv.entity.product.MoreTabStoreMenuItemInfo;
import com.obratix.googletv.entity.product.ProductComboBundleInfo;
import com.obratix.googletv.entity.product.ProductComboInfo;
import com.obratix.googletv.entity.product.ProductComboListContentInfo;
import com.obratix.googletv.entity.product.ProductComboParameter;
import com.obratix.googletv.entity.product.ProductDetailInfo;
import com.obratix.googletv.entity.product.ProductReturnPolicy;
import com.obratix.googletv.entity.product.ProductReviewForIpadContent;
import com.obratix.googletv.entity.product.ProductReviewsParameter;
import com.obratix.googletv.entity.product.ProductSearchAdvancedConditionInfo;
import com.obratix.googletv.entity.product.ProductSearchAdvancedResultInfo;
import com.obratix.googletv.entity.product.ProductSpecificationInfo;
import com.obratix.googletv.entity.product.ProductVoteParameter;
import com.obratix.googletv.entity.product.StoreContentInfo;
import com.obratix.googletv.entity.product.StoreContentInputInfo;
import com.obratix.googletv.entity.product.TabStoreMenuItemInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

/**
 * Gson returns null when the reply string is empty, so any method here may return null instead of
 * a filled object.
 */
public class ProductService extends BaseService {


	/**
	 * path replaces any path already on the host URI. Because it ends with a slash, appendPath
	 * adds the item code without doubling it: item 12-345 gives
	 * /products.egg/12-345/ProductDetails.
	 */
	public ProductDetailInfo getProductDetails(String itemCode) throws IOException, JsonParseException,
			ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/products.egg/");
		// appendPath percent-encodes the code, so a slash inside it becomes %2F instead of
		// starting a new segment.
		b.appendPath(itemCode);
		b.appendPath("ProductDetails");
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();
		ProductDetailInfo detailsInfo = gson.fromJson(jsonString, ProductDetailInfo.class);
		return detailsInfo;
	}

	/**
	 * Same URL pattern as getProductDetails with the Specification segment: item 12-345 gives
	 * /products.egg/12-345/Specification.
	 */
	public ProductSpecificationInfo getProductSpecificationInfo(String itemCode) throws IOException,
			JsonParseException, ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/products.egg/");
		b.appendPath(itemCode);
		b.appendPath("Specification");
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();
		ProductSpecificationInfo detailsInfo = gson.fromJson(jsonString, ProductSpecificationInfo.class);
		return detailsInfo;
	}

	// Store commodity class
	/**
	 * Get the tab for store information
	 * 
	 * @return Tab store menu
	 * @throws JSONException
	 * @throws IOException
	 */
	public List<TabStoreMenuItemInfo> getTabStore() throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		// This path has no leading slash, but the host URI has an authority, so the builder makes
		// it absolute: the result is /stores.egg/AllMenus.
		builder.path("stores.egg");
		builder.appendPath("AllMenus");

		String jsonStr = get(builder.build().toString(), true);
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds TabStoreMenuItemInfo objects rather than maps. The reply must be a JSON array at
		// the top level.
		Type dataType = new TypeToken<List<TabStoreMenuItemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		List<TabStoreMenuItemInfo> infos = gson.fromJson(jsonStr, dataType);

		return infos;
	}

	/**
	 * Get the tab of more store information
	 * 
	 * @return The tab of more store information
	 * @throws JSONException
	 * @throws IOException
	 */
	public List<TabStoreMenuItemInfo> getMoreTabStore() throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("stores.egg");
		builder.appendPath("MoreMenusNavigation");

		String jsonStr = get(builder.build().toString(), true);
		Type dataType = new TypeToken<List<TabStoreMenuItemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		// MoreMenusNavigation is read into the same element type as AllMenus in getTabStore, so
		// both replies must share that item shape.
		List<TabStoreMenuItemInfo> infos = gson.fromJson(jsonStr, dataType);

		return infos;
	}

	/**
	 * Get Category Directory Information
	 * 
	 * @param storeId
	 * @return the list of Category Directory information
	 * @throws JSONException
	 * @throws IOException
	 */
	public List<CategoryNavigationItemInfo> getCategories(int storeId) throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("stores.egg");
		builder.appendPath("Categories");
		// The store id goes in the query string: 7 gives /stores.egg/Categories?storeId=7.
		builder.appendQueryParameter("storeId", String.valueOf(storeId));

		String jsonStr = get(builder.build().toString(), true);
		Type dataType = new TypeToken<List<CategoryNavigationItemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		List<CategoryNavigationItemInfo> infos = gson.fromJson(jsonStr, dataType);

		return infos;
	}

	/**
	 * Get more Category Directory Information
	 * 
	 * @param storeId
	 * @return the list of Category Directory information
	 * @throws JSONException
	 * @throws IOException
	 */
	public List<MoreTabStoreMenuItemInfo> getMoreCategories(int storeId) throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("Stores.egg");
		builder.appendPath("MoreMenusCategories");
		builder.appendQueryParameter("storeId", String.valueOf(storeId));

		String jsonStr = get(builder.build().toString(), true);
		// Items are read as MoreTabStoreMenuItemInfo, not CategoryNavigationItemInfo as in
		// getCategories, so the two endpoints are mapped to separate entity shapes.
		Type dataType = new TypeToken<List<MoreTabStoreMenuItemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		List<MoreTabStoreMenuItemInfo> infos = gson.fromJson(jsonStr, dataType);

		return infos;
	}

	/**
	 * Get the secondary directory information
	 * 
	 * @param storeId
	 * @param categoryId
	 * @param nodeId
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public List<CategoryNavigationItemInfo> getSubCategories(int storeId, int categoryId,
			int nodeId) throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("stores.egg");
		builder.appendPath("Navigation");
		// The three ids are appended in this order: (1, 2, 3) gives
		// Navigation?storeId=1&categoryId=2&nodeId=3.
		builder.appendQueryParameter("storeId", String.valueOf(storeId));
		builder.appendQueryParameter("categoryId", String.valueOf(categoryId));
		builder.appendQueryParameter("nodeId", String.valueOf(nodeId));

		String jsonStr = get(builder.build().toString(), true);
		Type dataType = new TypeToken<List<CategoryNavigationItemInfo>>() {
		}.getType();
		Gson gson = new Gson();
		List<CategoryNavigationItemInfo> infos = gson.fromJson(jsonStr, dataType);

		return infos;
	}

	/**
	 * Get Featured Content
	 * 
	 * @param inputInfo
	 *            The input information posted to the service
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public StoreContentInfo getFeatureProduct(StoreContentInputInfo inputInfo) throws JSONException,
			IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("Store.egg");
		builder.appendPath("Contents");

		String urlString = builder.build().toString();
		Gson gson = new Gson();
		// The input object is serialized as the post body to /Store.egg/Contents. The same Gson
		// then parses the reply, so both directions use Gson's default field naming.
		String jsonString = post(urlString, gson.toJson(inputInfo));
		StoreContentInfo result = gson.fromJson(jsonString, StoreContentInfo.class);

		return result;
	}

	/**
	 * Get More Feature Content
	 * 
	 * @param storeDepa
	 * @param pageNumber
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public StoreContentInfo getMoreFeatureProduct(String storeDepa, int pageNumber)
			throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("Promotions.egg");
		builder.appendPath("MoreContent");
		// storeDepa is encoded by the builder and the page number is sent as given: ("x", 2) gives
		// /Promotions.egg/MoreContent?storeDepa=x&page=2.
		builder.appendQueryParameter("storeDepa", storeDepa);
		builder.appendQueryParameter("page", String.valueOf(pageNumber));

		String jsonString = get(builder.build().toString(), true);

		Gson gson = new Gson();
		StoreContentInfo info = gson.fromJson(jsonString, StoreContentInfo.class);

		return info;
	}

	/**
	 * Search commodity class
	 * 
	 * @param advancedSearchInfo
	 *            Input information for advanced search
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public ProductSearchAdvancedResultInfo getAdvancedSearch(
			ProductSearchAdvancedConditionInfo advancedSearchInfo) throws JSONException,
			IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("Search.egg");
		builder.appendPath("Advanced");

		String urlString = builder.build().toString();
		Gson gson = new Gson();
		// The whole condition object is posted as JSON, so every field it holds reaches the search
		// endpoint; the reply is read as one result object.
		String jsonString = post(urlString, gson.toJson(advancedSearchInfo));
		ProductSearchAdvancedResultInfo result = gson.fromJson(jsonString,
				ProductSearchAdvancedResultInfo.class);

		return result;
	}

	/**
	 * Get association information
	 * 
	 * @param keyWord
	 *            keyword
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public List<KeywordItemInfo> getAutoKeywords(String keyWord) throws JSONException, IOException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("AutoKeywords.egg");
		// appendQueryParameter percent-encodes the keyword, so spaces and symbols typed by the
		// user do not break the URL.
		builder.appendQueryParameter("keyword", keyWord);

		String urlString = builder.build().toString();

		Gson gson = new Gson();
		String jsonString = get(urlString, true);

		// A JSON array of suggestions is expected; the TypeToken lets Gson build KeywordItemInfo
		// elements.
		Type listType = new TypeToken<List<KeywordItemInfo>>() {
		}.getType();

		List<KeywordItemInfo> result = gson.fromJson(jsonString, listType);

		return result;
	}

	/**
	 * Get combo information list content
	 */
	public ProductComboListContentInfo getProductComboListContentInfo(ProductComboParameter comboParameter)
			throws IOException, JsonParseException, ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/products.egg/");
		b.appendPath(comboParameter.getItemNumber());
		// appendEncodedPath adds comboDeals/ unencoded and keeps its trailing slash, so the query
		// follows it directly:
		// /products.egg/<item>/comboDeals/?SubCategory=...&SortField=...&PageNumber=...
		b.appendEncodedPath("comboDeals/");
		b.appendQueryParameter("SubCategory", comboParameter.getSubCategoryId());
		b.appendQueryParameter("SortField", comboParameter.getSortFiled());
		b.appendQueryParameter("PageNumber", String.valueOf(comboParameter.getPageNumber()));
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, ProductComboListContentInfo.class);
	}

	/**
	 * Get combo detail
	 */
	public ProductComboInfo getNormalComboDetail(String itemNumber, String comboId)
			throws IOException, JsonParseException, ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/Combos.egg/");
		b.appendPath(comboId);
		// The trailing slash on DealsDetail/ lets the next appendPath join the item number without
		// an extra slash: /Combos.egg/<comboId>/DealsDetail/<itemNumber>.
		b.appendEncodedPath("DealsDetail/");
		b.appendPath(itemNumber);
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();

		return gson.fromJson(jsonString, ProductComboInfo.class);
	}

	public ProductComboBundleInfo getComboBundleDetail(String comboId)
			throws IOException, JsonParseException, ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/Combos.egg/");
		b.appendPath(comboId);
		// The URL ends at the slash and carries no query: combo 55 gives
		// /Combos.egg/55/BundleDetail/.
		b.appendEncodedPath("BundleDetail/");
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, ProductComboBundleInfo.class);
	}

	public ProductReviewForIpadContent getProductReviews(
			ProductReviewsParameter reviewsParameter) throws IOException, JsonParseException, ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/products.egg/");
		b.appendPath(reviewsParameter.getProductItemNumber());
		b.appendEncodedPath("ReviewsInfo/");
		// The page number is a path segment, not a query value. Page 2 of item A gives
		// /products.egg/A/ReviewsInfo/2, followed by the filter.time, filter.rating and sort
		// parameters.
		b.appendPath(String.valueOf(reviewsParameter.getPageNumber()));
		b.appendQueryParameter("filter.time", reviewsParameter.getFilterTime());
		b.appendQueryParameter("filter.rating",
				reviewsParameter.getFilterRating());
		b.appendQueryParameter("sort", reviewsParameter.getFilterSort());
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, ProductReviewForIpadContent.class);
	}

	/**
	 * send review vote(helpful or not)
	 */
	public ServiceBooleanResult sendReviewVote(ProductVoteParameter voteReviewInfo)
			throws IOException, JsonParseException, ServiceException {
		// This is the one method here built on the SSL host constant. Its whole path is set in one
		// path call, so no segment is encoded separately.
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		b.path("/Reviews.egg/vote");
		String url = b.build().toString();

		Gson gson = new Gson();
		// The vote object is posted as JSON and the reply is read as a ServiceBooleanResult.
		String jsonString = post(url, gson.toJson(voteReviewInfo));
		return gson.fromJson(jsonString, ServiceBooleanResult.class);
	}

	/**
	 * Get return Policy description
	 */
	public ProductReturnPolicy getProductReturnPolicy(String retuenPolicyId)
			throws IOException, JsonParseException, ServiceException {
		Uri.Builder b = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		b.path("/ReturnPolicies.egg/");
		// The policy id becomes one encoded segment under /ReturnPolicies.egg/.
		b.appendPath(retuenPolicyId);
		String jsonString = get(b.build().toString(), true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, ProductReturnPolicy.class);
	}
}
