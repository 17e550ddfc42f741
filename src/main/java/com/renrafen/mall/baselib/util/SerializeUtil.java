/*
 * Turns an object into Base64 text using Java serialization and Base64Util, and turns such text
 * back into an object. serialize returns an empty string on any failure. deserialize returns null
 * when the stream cannot be read or a class cannot be found.
 */
package com.renrafen.mall.baselib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtil {
    public static String serialize(Object object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // A non-serializable object makes writeObject throw; that exception is caught and the
            // method returns "".
            objectOutputStream.writeObject(object);
            return Base64Util.encode(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Object deserialize(String str) {
        byte[] redBytes = new byte[0];
        try {
            redBytes = Base64Util.decode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ByteArrayInputStream in = new ByteArrayInputStream(redBytes);
        ObjectInputStream objIn = null;
        Object object = null;
        try {
            objIn = new ObjectInputStream(in);
            object = objIn.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }
}
