package us.valtelor.down.common.data.repository.remote.push.mapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * Decodes a downloaded image body; a body that is no image gives null, which fails the Single.
 */
public class ResponseBodyToBitmap implements Function<ResponseBody, Bitmap> {

    @Override
    public Bitmap apply(ResponseBody responseBody) throws Exception {
        // bytes() reads the whole body into memory and closes it, so the body cannot be read a
        // second time.
        byte[] bytes = responseBody.bytes();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
