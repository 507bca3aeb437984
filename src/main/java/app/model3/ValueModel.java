/*
 * API result carrying a single string value, null until assigned, with getter and setter.
 */
package app.model3;

import api.response.ApiResult2;

public class ValueModel extends ApiResult2 {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
