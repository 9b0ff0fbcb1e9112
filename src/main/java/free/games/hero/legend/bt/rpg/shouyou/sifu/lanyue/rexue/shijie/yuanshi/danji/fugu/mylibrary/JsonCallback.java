package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

/**
 * Hands the answer's body on as a String, or parsed by Gson when a class is given.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String body = response.body().string();
        if (clazz == null) {
            return (T) body;
        }
        return new Gson().fromJson(body, clazz);
    }
}
