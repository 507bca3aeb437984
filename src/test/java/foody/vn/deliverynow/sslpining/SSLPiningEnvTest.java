package foody.vn.deliverynow.sslpining;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.foody.sslpining.PiningInfo;

import java.util.Collections;

import org.junit.Test;

public class SSLPiningEnvTest {

    @Test
    public void shippedPinsMatchAServerKeyOnlyForTheirOwnHost() {
        PiningInfo live = SSLPiningEnv.LIVE.getPin();
        String oneLiveKey = live.getPublicKey().iterator().next();

        assertTrue(live.contains(new PiningInfo(live.getDomain(), Collections.singleton(oneLiveKey))));
        assertFalse(live.contains(new PiningInfo(live.getDomain(), Collections.singleton("sha256/unknown="))));
        assertFalse(live.contains(new PiningInfo("other.example", Collections.singleton(oneLiveKey))));
    }
}
