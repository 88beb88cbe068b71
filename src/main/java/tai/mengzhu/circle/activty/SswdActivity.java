/*
 * Shows the current temperature and feels-like temperature for a saved city, with a vertical
 * progress gauge. Like the humidity screen, it restores the province, city code and name from the
 * "weather_radar" preferences, fetches weather through Retrofit, and saves a new city only when
 * CityCodes finds a code for it. Views are found through findViewCached rather than bound. Tapping
 * the city label or icon only calls showAd; the picker opens from onAdClosed, so choosing a city
 * goes through the ad flow first. The static helpers forward to private members and are called
 * from the anonymous classes.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.yioiib.gaznda.pin.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tai.mengzhu.circle.api.WeatherApi;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.util.CityCodes;
import tai.mengzhu.circle.util.SpUtils;
import tai.mengzhu.circle.entity.XmWeatherModel;
import tai.mengzhu.circle.view.VProgressView;

public final class SswdActivity extends AdActivity {

    private SpUtils spUtils;

    private String cityNum = "101010100";
    private String province = "北京";
    private String city = "北京";

    /**
     * A raw map from view id to View, created lazily by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sswd;
    }

    @Override
    protected void initView() {
        VProgressView vProgressView = (VProgressView) findViewCached(tai.mengzhu.circle.R.id.wd);
        // The gauge runs from 0 to 60, and showWeather adds 20 to the temperature, so temperatures
        // from -20 to 40 fill the gauge.
        vProgressView.setMaxCount(60F);
        spUtils = new SpUtils(activity, "weather_radar");
        String str = spUtils.getValue("weather_province", province);
        province = str;
        String value = spUtils.getValue("weather_city_num", cityNum);
        cityNum = value;
        value = spUtils.getValue("weather_city", city);
        city = value;
        ((TextView)findViewCached(tai.mengzhu.circle.R.id.tv_city)).setText(city);
        fetchWeather();
        ((TextView)findViewCached(tai.mengzhu.circle.R.id.tv_city)).setOnClickListener(new  View.OnClickListener() {
            public final void onClick(View view) {
                // This does not open the picker directly; openCityPicker only shows an ad.
                SswdActivity.openCityPicker(SswdActivity.this);
            }
        });
        ((ImageView)findViewCached(tai.mengzhu.circle.R.id.iv_city)).setOnClickListener(new  View.OnClickListener() {
            public final void onClick(View view) {
                SswdActivity.openCityPicker(SswdActivity.this);
            }
        });
        ((QMUIAlphaImageButton)findViewCached(tai.mengzhu.circle.R.id.ib_back)).setOnClickListener((new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        }));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((TextView)findViewCached(tai.mengzhu.circle.R.id.tv_city)).post((new Runnable() {
            public final void run() {
                SswdActivity.showCityPickerLater(SswdActivity.this);
            }
        }));
    }

    /**
     * Despite the name, this saves the selected city, and it fetches weather only when a city code
     * is found.
     */
    public static final void refreshWeather(SswdActivity target) {
        target.saveSelectedCity();
    }

    public static final BaseActivity getBaseActivity(SswdActivity target) {
        return target.activity;
    }

    public static final void showWeatherUi(SswdActivity target, XmWeatherModel model) {
        target.showWeather(model);
    }

    public static final void showCityPickerLater(SswdActivity target) {
        target.showCityPicker();
    }

    public static final void setCity(SswdActivity target, String city) {
        target.city = city;
    }

    public static final void setProvince(SswdActivity target, String province) {
        target.province = province;
    }

    public static final void showTip(SswdActivity target, View view, String message) {
        target.showErrorTip(view, message);
    }

    /**
     * Only shows the ad; the picker itself follows from onAdClosed.
     */
    public static final void openCityPicker(SswdActivity target) {
        target.showAd();
    }

    /**
     * Same rule as on the humidity screen: without a code for the city, nothing is stored and no
     * fetch starts.
     */
    private final void saveSelectedCity() {
        String cityNumQ = CityCodes.getCityNum(this.city);
        if (!TextUtils.isEmpty(cityNumQ)) {
            this.cityNum = cityNumQ;
            this.spUtils.putValue("weather_province", this.province);
            this.spUtils.putValue("weather_city_num", this.cityNum);
            this.spUtils.putValue("weather_city", this.city);
            this.fetchWeather();
        }
    }

    private final void showWeather(XmWeatherModel model) {
        XmWeatherModel.CurrentModel current = model.getCurrent();

        XmWeatherModel.CurrentModel.TemperatureModel temperature = current.getTemperature();
        XmWeatherModel.CurrentModel current1 = model.getCurrent();

        XmWeatherModel.FeelsLikeModel feelsLike =  current1.getFeelsLike();
        // The air-quality part may be missing from the reply.
        XmWeatherModel.ApiModel apiModel = model.getAqi();
        // The air-quality part is only logged and never displayed.
        Log.d("MainActivity.TAG", "apiModel: " + apiModel);
        Log.d("MainActivity.TAG", "co: " + (apiModel == null ? null : apiModel.getCo()));

        //体感温度
        String unit = feelsLike.getUnit();
        String value = feelsLike.getValue();
        //温度
        String value1 = temperature.getValue();

        ((TextView)findViewCached(tai.mengzhu.circle.R.id.tv_temperature)).setText((CharSequence)(value1 +  unit));
        ((TextView)findViewCached(tai.mengzhu.circle.R.id.tv_feels_like)).setText((CharSequence)(value +  unit));
        VProgressView vProgressView = (VProgressView) findViewCached(tai.mengzhu.circle.R.id.wd);
        // Float.parseFloat throws on a non-numeric value. A reading of 25 sets the gauge to 45 of
        // 60.
        vProgressView.setCurrentCount(Float.parseFloat(value1)+20);
        ((TextView)findViewCached(tai.mengzhu.circle.R.id.tv_city)).setText((CharSequence)this.city);

        Log.d("MainActivity.TAG", "unit: " + unit);
        Log.d("MainActivity.TAG", "unit: " + value);
    }

    private final void fetchWeather() {
        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(spUtils.getValue("weather_api", "https://weatherapi.market.xiaomi.com"));
        builder.addConverterFactory(GsonConverterFactory.create());

        builder.build().create(WeatherApi.class).getWeather("0", "0", "weathercn:" + this.cityNum, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn").enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(SswdActivity.getBaseActivity(SswdActivity.this), "\u5929\u6c14\u67e5\u8be2\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                Log.i("", "response =" + response);
                // A non-2xx reply gives the same error toast as onFailure, and the body is read
                // only on success.
                if (response.isSuccessful()) SswdActivity.showWeatherUi(SswdActivity.this, response.body()); else Toast.makeText(SswdActivity.getBaseActivity(SswdActivity.this), "\u5929\u6c14\u67e5\u8be2\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
            }
        });
    }

    private final void showCityPicker() {
        AddressPicker wheelPicker = new AddressPicker(this.activity);

        wheelPicker.setAddressMode(1);
        wheelPicker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public final void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // When no city is picked, the tip is anchored at the city label and the stored
                // city is kept.
                if (city != null) {
                    SswdActivity.setProvince(SswdActivity.this, province.getName());
                    SswdActivity.setCity(SswdActivity.this, city.getName());
                    SswdActivity.refreshWeather(SswdActivity.this);
                } else {
                    SswdActivity self = SswdActivity.this;
                    TextView cityView = (TextView)self.findViewCached(tai.mengzhu.circle.R.id.tv_city);

                    SswdActivity.showTip(self, (View)cityView, "暂不支持该地区查询");
                }
            }
        });
        wheelPicker.show();

    }

    /**
     * Each id is looked up once and then served from the map. A null lookup is stored as null, so
     * that id is looked up again on the next call.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(viewId);
        if (v == null) {
            v = this.findViewById(viewId);
            this.viewCache.put(viewId, v);
        }
        return v;
    }
}
