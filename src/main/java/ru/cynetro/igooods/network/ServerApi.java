/*
 * Declares the app's HTTP API as a Retrofit interface and builds the client that serves it. Each
 * abstract method maps one endpoint to an RxJava Single or Completable whose body Gson parses,
 * mostly into a WebResponse wrapper; most paths sit under "v8/" relative to a base URL.
 * ServerApiCompanion.create reads the endpoint from PreferencesHelper and builds an OkHttp client
 * whose interceptors add auth and platform headers and report 401 responses, then returns the
 * Retrofit proxy. No request is sent until a returned Single or Completable is subscribed, and
 * each subscription sends it again.
 */
package ru.cynetro.igooods.network;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.model.dto.abtest.ABTestResponseDTO;
import ru.cynetro.igooods.data.dto.address2.AddressDTO;
import ru.cynetro.igooods.data.dto.address2.AddressesDTO;
import ru.cynetro.igooods.data.dto.address2.ChangedAddressDTO;
import ru.cynetro.igooods.data.dto.address2.DateSlotsInfoListDTO;
import ru.cynetro.igooods.model.dto.registration.RegistrationDTO;
import ru.cynetro.igooods.model.dto.card.CardDTO;
import ru.cynetro.igooods.model.dto.category.CategoriesDTO;
import ru.cynetro.igooods.model.dto.category.ChildCategoryListDTO;
import ru.cynetro.igooods.data.dto.city2.CitiesDTO;
import ru.cynetro.igooods.favorite2.FavoriteCategoriesDTO;
import ru.cynetro.igooods.favorite2.FilterFavoriteDTO;
import ru.cynetro.igooods.filter2.FilterDTO;
import ru.cynetro.igooods.data.dto.profile.FullProfileDTO;
import ru.cynetro.igooods.data.dto.geocoder.ResponseDTO;
import ru.cynetro.igooods.dto.offer.OfferLinkDTO;
import ru.cynetro.igooods.order.dto.ActiveOrdersDTO;
import ru.cynetro.igooods.order.dto.MakeOrderDTO;
import ru.cynetro.igooods.order.dto.MiddleOrderDataDTO;
import ru.cynetro.igooods.data.dto.order.OrderDataDTO;
import ru.cynetro.igooods.data.dto.order.RepeatOrderDTO;
import ru.cynetro.igooods.data.dto.order.ShortOrdersDTO;
import ru.cynetro.igooods.data.dto.payment.PaymentStatusDataDTO;
import ru.cynetro.igooods.product.dto.AddRemoveFavouriteData;
import ru.cynetro.igooods.product.dto.DetailedProductDTO;
import ru.cynetro.igooods.product.dto.DetailedProductsDTO;
import ru.cynetro.igooods.product.dto.ProductLineDTO;
import ru.cynetro.igooods.product.dto.ProductsDTO;
import ru.cynetro.igooods.dto.advertising.AdvertisingProductsDTO;
import ru.cynetro.igooods.dto.advertising.AdvertisingProductsSetDTO;
import ru.cynetro.igooods.dto.advertising.ProductsSetDTO;
import ru.cynetro.igooods.dto.profile2.ProfileDTO;
import ru.cynetro.igooods.dto.search.SearchProductsDTO;
import ru.cynetro.igooods.shop.dto.ShopWrapperDTO;
import ru.cynetro.igooods.shop.dto.ShopsDTO;
import ru.cynetro.igooods.data.dto.update.HardUpdateDTO;
import ru.cynetro.igooods.request.ABTestParams;
import ru.cynetro.igooods.request.AddOrRemoveProductFromFavouriteParams;
import ru.cynetro.igooods.request.AddToOrderParams;
import ru.cynetro.igooods.request.CalculateOrderParams;
import ru.cynetro.igooods.request.ChangeOrderDeliveryTimeParams;
import ru.cynetro.igooods.request.ChangeProducts;
import ru.cynetro.igooods.request.DeliveryOutOfAreaParams;
import ru.cynetro.igooods.request.EnterPromocodeParams;
import ru.cynetro.igooods.request.LogoutParams;
import ru.cynetro.igooods.request.RateEmployeeParams;
import ru.cynetro.igooods.request.RegisterDeviceParams;
import ru.cynetro.igooods.request.ReportProductErrorParams;
import ru.cynetro.igooods.request.SpendPointsParams;
import ru.cynetro.igooods.request.UpdateCommentToProductParams;
import ru.cynetro.igooods.request.UpdateOrderRequest;
import ru.cynetro.igooods.request.VerifyCodePostParams;
import ru.cynetro.igooods.order.fill.OrderCommentParams;
import ru.cynetro.igooods.order.fill.OrderFillParams;
import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.util.JsonConverters;

public interface ServerApi {

    /**
     * Callers get an implementation through Companion.create(...); this field holds the single
     * companion instance.
     */
    ServerApiCompanion Companion = ServerApiCompanion.$$INSTANCE;

    /**
     * Like most methods here, the reply arrives wrapped in WebResponse, and a non-2xx status
     * reaches the subscriber as an error rather than as a value.
     */
    @GET("v8/profile")
    Single<WebResponse<ProfileDTO>> getProfile();

    @GET("v8/profile/full")
    Single<WebResponse<FullProfileDTO>> getFullProfile();

    @POST("v8/profile/send_code")
    Single<WebResponse<EmptyHolder>> sendCode();

    @POST("v8/profile/validate")
    Single<WebResponse<RegistrationDTO>> validateCode(@Body VerifyCodePostParams params);

    /**
     * Unlike most calls, the reply is parsed straight into EmptyHolder, with no WebResponse
     * wrapper.
     */
    @POST("v8/profile/logout")
    Single<EmptyHolder> logout(@Body LogoutParams params);

    @GET("v8/product_sets/{set_id}")
    Single<WebResponse<ProductsSetDTO>> getProductsSet(@Path("set_id") long setType, @Query("limit") int limit,
                                                       @Query("sort") String sort, @Query("sort_order") String sortOrder);

    @GET("v8/product_sets/{set_id}/categories")
    Single<WebResponse<FavoriteCategoriesDTO>> getProductsSetCategories(@Path("set_id") long id, @Query("without_filters") boolean withoutFilters);

    /**
     * With encoded = true, Retrofit copies the option keys and values into the query as given, so
     * the caller must percent-encode them itself; shop_id is encoded as usual.
     */
    @GET("v8/product_sets/desk_show/{set_id}")
    Single<WebResponse<AdvertisingProductsDTO>> getAdvertisingProducts(@Path("set_id") long id,
                                                                       @Query("shop_id") long shopId, @QueryMap(encoded = true) Map<String, String> options);

    @GET("v8/product_sets/desk")
    Single<WebResponse<List<AdvertisingProductsSetDTO>>> getAdvertisingProductsSet(@Query("shop_id") long shopId,
                                                                                   @Query("kind") String kind, @Query("random") boolean random);

    /**
     * Both maps are appended to the query after category_id, Object values in their toString form,
     * and neither is encoded by Retrofit. A null map, key or value makes Retrofit fail the call
     * instead of skipping the entry.
     */
    @GET("v8/product_sets/{set_id}")
    Single<WebResponse<ProductsSetDTO>> getProductSetProducts(@Path("set_id") long id, @Query("category_id") long category,
                                                              @QueryMap(encoded = true) Map<String, String> optionsMap, @QueryMap(encoded = true) Map<String, Object> additionalOptions);

    @GET("v8/product_sets/{set_id}/category")
    Single<WebResponse<FilterFavoriteDTO>> getProductSetFilters(@Path("set_id") long setId, @Query("category_id") long categoryId);

    @GET("v8/product_sets")
    Single<WebResponse<List<ProductsSetDTO>>> getProductSet(@Query("shop_id") long shopId);

    /**
     * The boolean goes into the query as the text true or false.
     */
    @GET("v8/shops/{shop_id}/categories/{category_id}/product_line")
    Single<WebResponse<ProductLineDTO>> getProductLine(@Path("shop_id") long shopId,
                                                       @Path("category_id") long categoryId,
                                                       @Query("random") boolean random);

    @GET("v8/shops/{shop_id}/favorites/categories")
    Single<WebResponse<FavoriteCategoriesDTO>> getFavouriteCategories(@Path("shop_id") long shopId);

    /**
     * Uses the same two-map option scheme as getProducts and getSearchProducts, limited to
     * favourites of one shop and one category.
     */
    @GET("v8/shops/{shop_id}/favorites")
    Single<WebResponse<ProductsDTO>> getFavouriteProducts(@Path("shop_id") long shopId, @Query("category_id") long category,
                                                          @QueryMap(encoded = true) Map<String, String> optionsMap, @QueryMap(encoded = true) Map<String, Object> additionalOptions);

    @PATCH("v8/shops/{shop_id}/favorites/{model_id}/change")
    Single<WebResponse<AddRemoveFavouriteData>> changeFavouriteStatus(@Path("shop_id") long shopId,
                                                                      @Path("model_id") long modelId,
                                                                      @Body AddOrRemoveProductFromFavouriteParams params);

    /**
     * The search text is percent-encoded by Retrofit, unlike the option maps, so it may hold
     * spaces or reserved characters exactly as typed.
     */
    @GET("v8/shops/{shop_id}/products/search")
    Single<WebResponse<SearchProductsDTO>> getSearchProducts(@Path("shop_id") long shopId, @Query("query") String query,
                                                             @Query("category_id") long category,
                                                             @QueryMap(encoded = true) Map<String, String> optionsMap,
                                                             @QueryMap(encoded = true) Map<String, Object> additionalOptions);

    @GET("v8/places")
    Single<WebResponse<AddressesDTO>> getAddresses();

    @POST("v8/places")
    Single<WebResponse<ChangedAddressDTO>> addAddress(@Body AddressDTO address);

    @FormUrlEncoded
    @PATCH("v8/places/{address_id}")
    Single<WebResponse<ChangedAddressDTO>> changeAddress(@Path("address_id") long id, @FieldMap Map<String, String> fields);

    @DELETE("v8/places/{address_id}")
    Single<WebResponse<EmptyHolder>> deleteAddress(@Path("address_id") long id);

    @Multipart
    @PATCH("v8/profile")
    Single<WebResponse<ProfileDTO>> changeProfile(@PartMap Map<String, RequestBody> body);

    /**
     * Uses the same multipart scheme as changeProfile, posted against a single order.
     */
    @Multipart
    @POST("v8/orders/{order_id}/claim")
    Single<WebResponse<EmptyHolder>> claimProduct(@Path("order_id") long orderId, @PartMap Map<String, RequestBody> body);

    @GET
    Single<ResponseDTO> getAddressByLocation(@Url String url, @Query("apikey") String apiKey,
                                             @Query("format") String format,
                                             @Query("geocode") String geocode,
                                             @Query("kind") String kind,
                                             @Query("results") int geoObjectCount);

    /**
     * Same full-URL call as getAddressByLocation, without the kind parameter; resultCount is sent
     * as results.
     */
    @GET
    Single<ResponseDTO> getAddressSuggests(@Url String url, @Query("apikey") String apiKey,
                                           @Query("format") String format,
                                           @Query("geocode") String geocode,
                                           @Query("results") int resultCount);

    @GET("v8/cities")
    Single<WebResponse<CitiesDTO>> getCities();

    @GET("v8/shops/{shop_id}/categories/{category_id}")
    Single<WebResponse<FilterDTO>> getFilters(@Path("shop_id") long shopId, @Path("category_id") long categoryId);

    @GET("v8/shops/{shop_id}/categories/{category_id}/products")
    Single<WebResponse<ProductsDTO>> getProducts(@Path("shop_id") long shopId, @Path("category_id") long categoryId,
                                                 @QueryMap(encoded = true) Map<String, String> optionsMap,
                                                 @QueryMap(encoded = true) Map<String, Object> additionalOptions);

    @GET("v8/shops/{shop_id}/categories")
    Single<WebResponse<CategoriesDTO>> getCategories(@Path("shop_id") long id);

    @GET("v8/product")
    Single<WebResponse<DetailedProductDTO>> getProduct(@Query("shop_id") long shopId, @Query("model_id") long productId);

    @GET("v8/shops/list")
    Single<WebResponse<ShopsDTO>> getShops(@Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * Both ids are required; zone_id is sent as a query parameter next to the shop path.
     */
    @GET("v8/shops/{shop_id}/delivery")
    Single<WebResponse<DateSlotsInfoListDTO>> getTimeSlots(@Path("shop_id") long id, @Query("zone_id") long zoneId);

    @GET("v8/shops/{shop_id}")
    Single<WebResponse<ShopWrapperDTO>> getShop(@Path("shop_id") long id);

    @GET("v8/shops/{shop_id}/products/search_by_category")
    Single<WebResponse<ChildCategoryListDTO>> searchProductCategories(@Path("shop_id") long shopId,
                                                                      @Query("query") String query,
                                                                      @Query("limit") int limit,
                                                                      @Query("limit_by_category") int limitByCategories);

    @POST("v8/shops/{shop_id}/order")
    Single<WebResponse<OrderDataDTO>> calculateOrder(@Path("shop_id") long shopId,
                                                     @Body CalculateOrderParams params);

    @PATCH("v8/shops/{shop_id}/order/change_multiple")
    Single<WebResponse<MiddleOrderDataDTO>> changeProducts(@Path("shop_id") long shopId,
                                                           @Body ChangeProducts parameters);

    /**
     * The success and failure URLs travel as query parameters next to the fill body; Retrofit
     * percent-encodes them, so callers pass them unencoded.
     */
    @POST("v8/order/fill")
    Single<WebResponse<MakeOrderDTO>> makeOrder(@Body OrderFillParams params,
                                                @Query("success_url") String urlSuccess,
                                                @Query("failure_url") String urlFailure);

    /**
     * Takes no arguments and sends no body; the request carries only the headers added in create.
     */
    @DELETE("v8/order/promocode/remove")
    Single<WebResponse<MiddleOrderDataDTO>> removePromoCode();

    @POST("v8/order/promocode/add")
    Single<WebResponse<MiddleOrderDataDTO>> enterPromoCode(@Body EnterPromocodeParams params);

    @PATCH("v8/order/points")
    Single<WebResponse<MiddleOrderDataDTO>> spendPoints(@Body SpendPointsParams params);

    @PATCH("v8/orders/{order_id}")
    Single<WebResponse<OrderDataDTO>> updateOrderComment(@Path("order_id") long id, @Body OrderCommentParams params);

    @GET("v8/orders/{order_id}/items")
    Single<WebResponse<DetailedProductsDTO>> getOrderProducts(@Path("order_id") long id);

    /**
     * Without encoded = true, Retrofit percent-encodes these keys and values itself, unlike the
     * option maps used for product lists.
     */
    @GET("v8/orders")
    Single<WebResponse<ShortOrdersDTO>> getOrders(@QueryMap Map<String, String> optionsMap);

    @POST("v8/orders/{order_id}/add")
    Single<WebResponse<OrderDataDTO>> addProductToOrder(@Path("order_id") long orderId,
                                                        @Body AddToOrderParams addToOrderParams);

    @GET("v8/orders/active")
    Single<WebResponse<ActiveOrdersDTO>> getActiveOrders(@Query("shop_id") long shopId);

    @GET("v8/orders/{order_id}")
    Single<WebResponse<OrderDataDTO>> getOrderInfo(@Path("order_id") long id);

    @GET("v8/orders/{order_id}/public_offer")
    Single<WebResponse<OfferLinkDTO>> getPublicOffer(@Path("order_id") long id);

    @POST("v8/orders/{order_id}/repeat")
    Single<WebResponse<RepeatOrderDTO>> repeatOrder(@Path("order_id") long id);

    @POST("v8/orders/{order_id}/decline")
    Single<WebResponse<OrderDataDTO>> cancelOrder(@Path("order_id") long id);

    @POST("v8/feedback/error")
    Single<WebResponse<EmptyHolder>> reportProductError(@Body ReportProductErrorParams params);

    /**
     * The version string is percent-encoded into the version query parameter.
     */
    @GET("v8/mobile_builds/force_update")
    Single<WebResponse<HardUpdateDTO>> checkHardUpdateStatus(@Query("version") String version);

    @GET("v8/cards")
    Single<WebResponse<List<CardDTO>>> getOnlinePaymentCards();

    @GET("v8/orders/{order_id}/payment/status")
    Single<WebResponse<PaymentStatusDataDTO>> getPaymentStatus(@Path("order_id") long id);

    @POST("v8/profile/register_device")
    Single<WebResponse<EmptyHolder>> registerDevice(@Body RegisterDeviceParams registerDeviceParams);

    /**
     * Same path and body as sendEvaluation. The Completable discards the reply body and completes
     * on any 2xx status, while sendEvaluation parses the WebResponse; a non-2xx status is an error
     * in both.
     */
    @POST("v8/orders/{order_id}/evaluation")
    Completable rateEmployee(@Path("order_id") long orderId, @Body RateEmployeeParams params);

    @POST("v8/feedback/delivery")
    Single<WebResponse<EmptyHolder>> sendDeliveryAreaRequest(@Body DeliveryOutOfAreaParams params);

    /**
     * cityId is boxed so it can be null, and Retrofit then leaves city_id out of the query
     * entirely.
     */
    @GET("v8/ab_testing")
    Single<WebResponse<List<ABTestResponseDTO>>> getABTestsRequest(@Query("city_id") Long cityId);

    /**
     * The test id goes into the path as a string, percent-encoded by Retrofit.
     */
    @POST("v8/ab_testing/{ab_test_id}")
    Single<WebResponse<ABTestResponseDTO>> sendABTestingParticipatingNameRequest(@Path("ab_test_id") String ab_tests_id, @Body ABTestParams params);

    /**
     * Sends no body or arguments and returns the same RegistrationDTO type as validateCode.
     */
    @POST("v8/auth/device")
    Single<WebResponse<RegistrationDTO>> registerUserByDevice();

    @POST("v8/orders/{order_id}/evaluation")
    Single<WebResponse<EmptyHolder>> sendEvaluation(@Path("order_id") long orderId, @Body RateEmployeeParams params);

    @PATCH("v8/orders/{order_id}/update_delivery")
    Single<WebResponse<OrderDataDTO>> changeOrderDeliveryTime(@Path("order_id") long orderId, @Body ChangeOrderDeliveryTimeParams params);

    /**
     * The product id goes in the path, the order id as a query parameter and the comment in the
     * body.
     */
    @PATCH("v8/order/products/{product_id}/comment")
    Single<WebResponse<MiddleOrderDataDTO>> updateCommentToProduct(@Path("product_id") long productId,
                                                                   @Query("order_id") long orderId,
                                                                   @Body UpdateCommentToProductParams params);

    /**
     * Like rateEmployee, only success or failure reaches the caller; the body is ignored.
     */
    @POST("v8/orders/{order_id}/update")
    Completable updateOrder(@Path("order_id") long orderId, @Body UpdateOrderRequest params);

    /**
     * Holds the header names, fixed header values and timeout that create uses. Its private
     * constructor leaves $$INSTANCE as its only instance.
     */
    final class ServerApiCompanion {

        private static final String CONTENT_TYPE = "application/json";
        private static final String HEADER_CONTENT_TYPE = "Content-Type";
        private static final String HEADER_ID = "X-User-Id";
        private static final String HEADER_TOKEN = "X-User-Token";
        private static final String PLATFORM = "Android";
        private static final String HEADER_PLATFORM = "Platform";
        private static final String HEADER_BUILD = "Build";
        private static final String X_PLATFORM = "mobile";
        private static final String HEADER_X_PLATFORM = "X-Platform";
        private static final String X_TYPE = "android";
        private static final String HEADER_X_TYPE = "X-Type";
        private static final String HEADER_X_PLATFORM_VERSION = "X-Platform-Version";
        /**
         * 20000 ms is 20 seconds, applied separately to connecting, reading and writing.
         */
        private static final long TIMEOUT_MILLISECONDS = 20000;
        static final ServerApiCompanion $$INSTANCE = new ServerApiCompanion();

        private ServerApiCompanion() {
        }

        /**
         * Builds a fresh OkHttp client, with its own connection pool, and a new Retrofit proxy on
         * each call. The endpoint is read only here, so a later change of the stored endpoint
         * takes effect only through another create; token and user id are read again on every
         * request.
         */
        public final ServerApi create(PreferencesHelper preferencesHelper) {
            // Retrofit rejects a base URL whose path does not end in "/", and HttpUrl.get below
            // throws IllegalArgumentException on a string that is not a valid http or https URL.
            String baseURL = EndpointConfig.Companion.create(preferencesHelper.getEndpoint());
            // The normalised form of the base URL, as each request's URL is written.
            String apiUrl = okhttp3.HttpUrl.get(baseURL).toString();

            // Interceptors run for each call in the order added: this header step first, then the
            // 401 check, then logging and Chucker, which therefore see the final headers.
            // Responses pass back through them in reverse order.
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.connectTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            client.readTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            client.writeTimeout(TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
            // Runs on every request and reads token and user id from preferences each time, so a
            // stored login or logout applies to the next request without rebuilding the client.
            client.addInterceptor(chain -> {
                Request original = chain.request();

                String token = preferencesHelper.getToken();
                String id = String.valueOf(preferencesHelper.getUserId());

                Request request;
                Request.Builder builder = original.newBuilder();
                // Auth headers are sent only when a token is stored, and only to this API: the
                // geocoder calls take a full URL of another host.
                if (!(token == null || kotlin.text.StringsKt.isBlank(token)) && original.url().toString().startsWith(apiUrl)) {
                    // header() replaces any value already set under that name, so each of these
                    // three is sent once.
                    builder.header(HEADER_CONTENT_TYPE, CONTENT_TYPE);
                    builder.header(HEADER_TOKEN, token);
                    builder.header(HEADER_ID, id);
                    builder.method(original.method(), original.body());
                }
                // When the condition fails the builder was left untouched, and this yields a copy
                // of the original request.
                request = builder.build();

                // The platform headers go on every request, the full-URL geocoder calls included.
                // addHeader appends rather than replaces, so a request that already carried one of
                // these names would send both values.
                Request.Builder addRequestBuilder = request.newBuilder();
                addRequestBuilder.addHeader(HEADER_PLATFORM, PLATFORM);
                addRequestBuilder.addHeader(HEADER_BUILD, "886");
                addRequestBuilder.addHeader(HEADER_X_PLATFORM, X_PLATFORM);
                addRequestBuilder.addHeader(HEADER_X_TYPE, X_TYPE);
                addRequestBuilder.addHeader(HEADER_X_PLATFORM_VERSION, "5.3.1");

                return chain.proceed(addRequestBuilder.build());
            });
            // Because it runs after the header step, it checks the response to the request as
            // actually sent and broadcasts on status 401.
            client.addInterceptor(new UnauthorizedInterceptor());
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // At level NONE this interceptor passes everything through without logging.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            client.addInterceptor(httpLoggingInterceptor);
            // Chucker records each request and response, using the application instance from App
            // as its context.
            client.addInterceptor(new com.chuckerteam.chucker.api.ChuckerInterceptor(App.Companion.getInstance()));

            OkHttpClient retrofitClient = client.build();

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseURL);
            builder.client(retrofitClient);
            // Request and response bodies are converted with the Gson instance from
            // JsonConverters.createGson.
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(JsonConverters.createGson()));
            // Lets the methods return Single and Completable; each call runs on subscription, and
            // a non-2xx status is delivered as an error.
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Returns a proxy whose methods build requests from the annotations on the interface.
            return builder.build().create(ServerApi.class);
        }
    }
}
