/*
 * API result carrying one text string, initialised to empty.
 */
package app.model3;

import api.response.ApiResult2;

public class TextModel extends ApiResult2 {
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
