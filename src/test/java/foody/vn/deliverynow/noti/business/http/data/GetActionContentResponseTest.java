package foody.vn.deliverynow.noti.business.http.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class GetActionContentResponseTest {

    @Test
    public void readsTheServerFieldNames() {
        String json = "{\"error\":0,\"data\":{\"requestid\":\"r1\",\"action_content_list\":"
                + "[{\"action_id\":7,\"createtime\":5,\"groupid\":9,\"title\":\"Order\"}]}}";

        GetActionContentResponse response = new Gson().fromJson(json, GetActionContentResponse.class);

        assertEquals(Integer.valueOf(0), response.getError());
        assertEquals("r1", response.getData().getRequest_id());
        ActionContentV2 content = response.getData().getAction_content_list().get(0);
        assertEquals(7L, content.getAction_id());
        assertEquals(5, content.getCreate_time());
        assertEquals(9L, content.getGroup_id());
        assertEquals("Order", content.getTitle());
        assertNull(content.getId_info());
    }
}
