package com.dalveren.shpssdk.http.net.body;

import static org.junit.Assert.assertTrue;

import com.dalveren.shpssdk.http.form.ParamsBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

public class MultipartBody2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileUploadWritesTheFile() throws Exception {
        File file = folder.newFile("photo.png");
        Files.write(file.toPath(), "png bytes".getBytes("UTF-8"));
        MultipartBody2 body = new MultipartBody2(new ParamsBuilder().addFile("file", file));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.setOutput(new DataOutputStream(out));

        body.writeTo(null);

        assertTrue(out.toString("UTF-8").contains("png bytes"));
    }

    @Test
    public void fieldValueIsSentAsItIs() throws Exception {
        MultipartBody2 body = new MultipartBody2(new ParamsBuilder().add("note", "two words"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.setOutput(new DataOutputStream(out));

        body.writeTo(null);

        assertTrue(out.toString("UTF-8").contains("two words"));
    }
}
