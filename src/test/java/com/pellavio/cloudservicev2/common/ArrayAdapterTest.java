package com.pellavio.cloudservicev2.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellavio.deliverynow.common.services.dtos.metadata.CategoryDTO;

import org.junit.Test;

public class ArrayAdapterTest {

    // the app's Retrofit client parses with this factory registered
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

    @Test
    public void aNullListIsEmptyAndTheFieldsAfterItAreStillRead() {
        CategoryDTO category = gson.fromJson(
                "{\"icon\":null,\"tab_icon\":{\"url\":\"https://cdn/tab.png\",\"width\":48}}", CategoryDTO.class);

        assertTrue(category.getIcons().isEmpty());
        assertEquals("https://cdn/tab.png", category.getTabIcons().get(0).getUrl());
        assertEquals(48, category.getTabIcons().get(0).getWidth());
    }
}
