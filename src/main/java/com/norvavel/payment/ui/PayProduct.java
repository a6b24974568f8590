/*
 * Holds one selectable product as two text fields and bundles static helpers: lenient int and
 * string conversion, MD5 hex hashing, and a JSON POST over Apache HttpClient. The helpers read no
 * instance state, so callers use them without a PayProduct.
 */
package com.norvavel.payment.ui;

import android.content.Context;
import android.util.Log;

import com.framework.network.HttpClient;

import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class PayProduct {
	/**
	 * Read by the item-click listener and copied into the payment info when the product is chosen.
	 */
	public String money;
	public String productNum;

    public PayProduct()
    {
    }

    public PayProduct(PayCallbackBase selectUI)
    {
    }

    /**
     * Trims before parsing, so " 42 " gives 42. Null input and text that does not parse, such as
     * "abc", both give 0.
     */
    public static int parseIntOr(Object obj, int i)
    {
        try
        {
            if(null == obj)
                return 0;
            i = Integer.parseInt(obj.toString().trim());
        }
        catch(RuntimeException runtimeexception)
        {
        	i = 0;
        }
        return i;
    }

    /**
     * Null returns the given fallback. Anything else returns its trimmed toString.
     */
    public static String toStringOr(Object obj, String s)
    {
        try
        {
            if(null == obj)
                return s;
            s = obj.toString().trim();
        }
        catch(RuntimeException runtimeexception)
        {
        }
        return s;
    }

    public static String md5(String s)
    {
        char ac[] = new char[16];
        ac[0] = '0';
        ac[1] = '1';
        ac[2] = '2';
        ac[3] = '3';
        ac[4] = '4';
        ac[5] = '5';
        ac[6] = '6';
        ac[7] = '7';
        ac[8] = '8';
        ac[9] = '9';
        ac[10] = 'a';
        ac[11] = 'b';
        ac[12] = 'c';
        ac[13] = 'd';
        ac[14] = 'e';
        ac[15] = 'f';
        try
        {
            // getBytes uses the platform default charset, so non-ASCII input hashes that charset's
            // bytes.
            byte abyte0[] = s.getBytes();
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(abyte0);
            byte abyte1[] = messagedigest.digest();
            int i = abyte1.length;
            char ac1[] = new char[i * 2];
            int k = 0;
            int l = 0;
             do
            {
                if(k >= i)
                    break;
                byte byte0 = abyte1[k];
                int i1 = l + 1;
                // Each digest byte becomes two hex digits, high nibble first. For byte 0xAB (-85),
                // sign extension gives 0xFFFFFFAB; >>> 4 and & 0xf leave 0xA, so "ab". A 16-byte
                // digest yields 32 characters.
                ac1[l] = ac[0xf & byte0 >>> 4];
                l = i1 + 1;
                ac1[i1] = ac[byte0 & 0xf];
                k++;
            } while(true);
            String s1 = new String(ac1);
            return s1;
        }
        catch(Exception exception)
        {
            // Any failure, such as a null input, logs and returns null.
            Log.d("TomPaymentTools", exception.getMessage());
        }
        return null;
    }

    /**
     * Posts s1 as a UTF-8 body to the URL resolved from s and returns the trimmed reply body.
     */
    public static String postJson(String s, String s1, Context context)
    {
        DefaultHttpClient defaulthttpclient = null;
        try
        {
            StringEntity stringentity = new StringEntity(s1, "utf-8");
            BasicHttpParams basichttpparams = new BasicHttpParams();
            // Connect and read each time out after 10 seconds. The timeout exception is rethrown
            // unchecked.
            HttpConnectionParams.setConnectionTimeout(basichttpparams, 10000);
            HttpConnectionParams.setSoTimeout(basichttpparams, 10000);

            defaulthttpclient = new DefaultHttpClient(basichttpparams);

            URL url = new URL(HttpClient.resolveUrl(s));
            // The multi-argument URI constructor quotes illegal characters, turning a space in the
            // path into %20. It also drops any fragment.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpPost httppost = new HttpPost(uri);
            httppost.setEntity(stringentity);
            HttpResponse httpresponse = defaulthttpclient.execute(httppost);
            if(httpresponse.getStatusLine().getStatusCode() == 200)
                return EntityUtils.toString(httpresponse.getEntity()).trim();
            // Non-200 replies return this prefixed text instead of throwing, so callers must check
            // for it.
            return "Error Response: " + httpresponse.getStatusLine().toString();
        }
        catch(Exception exception)
        {
            throw PayProduct.<RuntimeException>rethrow(exception);
        }
        finally
        {
            // Runs on success, error reply and exception alike, releasing the client's
            // connections.
            if(defaulthttpclient != null)
                defaulthttpclient.getConnectionManager().shutdown();
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Erasure makes the cast to T a no-op, so the original exception escapes unchanged. The
        // RuntimeException return type only lets callers write throw, and no value is ever
        // returned.
        throw (T) thrown;
    }
}
