package com.dalveren.navigator.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushOptionTest {

    @Test
    public void optionHandedToTheNextScreenKeepsAnimationsAndExtras() {
        PushOption option = PushOption.withAnimations(11, 22);
        option.extras.addProperty("from", "home");
        Intent intent = new Intent().putExtra("push_option", option);

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(PushOption.class.getClassLoader());
        PushOption back = received.getParcelableExtra("push_option");

        assertEquals(11, back.enterAnim);
        assertEquals(22, back.exitAnim);
        assertEquals(-1, back.requestCode);
        assertEquals("home", back.extras.get("from").getAsString());
    }

    @Test
    public void extrasThatAreNotAJsonObjectComeBackEmpty() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeInt(2);
        parcel.writeInt(1);
        parcel.writeInt(7);
        parcel.writeString("[1,2]");
        parcel.setDataPosition(0);

        PushOption back = PushOption.CREATOR.createFromParcel(parcel);

        assertTrue(back.enabled);
        assertEquals(7, back.requestCode);
        assertEquals(0, back.extras.size());
    }
}
