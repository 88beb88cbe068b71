/*
 * Gson target for the weather reply. Only current temperature, humidity, feels-like and the aqi
 * object's co are read, and every other field of the reply is ignored. Fields are filled by name,
 * so any part missing from the reply leaves its getter returning null.
 */
package tai.mengzhu.circle.entity;

// Weather service answer, read by Gson.
public class XmWeatherModel {
    private CurrentModel current;
    private ApiModel aqi;

    public CurrentModel getCurrent() {
        return current;
    }

    public ApiModel getAqi() {
        return aqi;
    }

    public static class CurrentModel {
        private TemperatureModel temperature;
        /**
         * Humidity has the same unit-and-value shape as temperature.
         */
        private TemperatureModel humidity;
        private FeelsLikeModel feelsLike;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public TemperatureModel getHumidity() {
            return humidity;
        }

        public FeelsLikeModel getFeelsLike() {
            return feelsLike;
        }

        public static class TemperatureModel {
            private String unit;
            /**
             * Kept as the text that was sent; callers convert it if they need a number.
             */
            private String value;

            public String getUnit() {
                return unit;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * Adds nothing of its own and shares the unit and value fields of TemperatureModel.
     */
    public static class FeelsLikeModel extends CurrentModel.TemperatureModel {
    }

    public static class ApiModel {
        private String co;

        public String getCo() {
            return co;
        }
    }
}
