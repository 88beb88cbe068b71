/*
 * Retrofit definition of one GET request. Its eight string arguments become query parameters of
 * the same names, and the reply is read into XmWeatherModel by whatever converter the Retrofit
 * instance has.
 */
package tai.mengzhu.circle.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import tai.mengzhu.circle.entity.XmWeatherModel;

public interface WeatherApi {
    /**
     * The leading slash makes the path start at the host's root, whatever path the base URL
     * carries.
     */
    @GET("/wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude, @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey, @Query("days") String days,
                                    @Query("appKey") String appKey, @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal, @Query("locale") String locale);
}
