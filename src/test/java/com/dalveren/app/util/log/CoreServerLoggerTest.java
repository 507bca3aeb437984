package com.dalveren.app.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalveren.app.network.CoreServer;
import com.dalveren.app.network.CoreServerConfigProvider;
import com.dalveren.app.network.tcp.RequestPacket;
import com.dalveren.protocol.action.Command;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import packet.ProtoPacket;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreServerLoggerTest {

    @Before
    public void setUp() {
        CoreServer.init(RuntimeEnvironment.getApplication(), new CoreServerConfigProvider() {
            @Override public String getClientIdKey() { return "VN"; }
        });
    }

    @Test
    public void longCommandCarriesServiceAndSubCommandUnsigned() {
        RequestPacket packet = new RequestPacket("r1", null,
                new ProtoPacket(Command.CMD_LONG_CMD.getValue(), new byte[]{(byte) 0xFF, 7, 1}));
        CoreServerLogger.ExtendedInfo info = CoreServerLogger.instance.extractExtendedInfo(packet);
        assertEquals(255, info.getServiceId());
        assertEquals(7, info.getSubCommand());
    }

    @Test
    public void otherCommandsHaveNoExtendedInfo() {
        RequestPacket packet = new RequestPacket("r2", null,
                new ProtoPacket(Command.CMD_NOTIFICATION.getValue(), new byte[]{1, 2, 3}));
        assertNull(CoreServerLogger.instance.extractExtendedInfo(packet));
    }
}
