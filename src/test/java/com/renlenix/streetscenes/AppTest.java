/*
 * Base for Robolectric tests. It starts BackendStub once, publishes its URL, and after each test
 * resets the default EventBus and makes the server reachable again. Subclasses use
 * registerAndLogin to get a real account, and use waitUntil or idle to pump the main looper while
 * real background calls finish; texts flattens a view tree for assertions.
 */
package com.renlenix.streetscenes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlenix.internet.CacheUtils;
import com.renlenix.internet.common.dto.RegisterUserDto;
import com.renlenix.streetscenes.network.ApiClient;
import com.renlenix.streetscenes.server.stub.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * 测试共用：进程内的后台替身（系统属性 streetscenes.server 指向它，须在 ApiClient 加载前设好），
 * 以及在主线程上等待后台请求的结果。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the null check below starts one server and later classes reuse it while this
     * field stays set.
     */
    protected static BackendStub server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendStub.start(0);
            System.setProperty("streetscenes.server", server.url());
        }
    }

    /**
     * 每个测试后换一个新的默认 EventBus：Robolectric 不销毁上一个测试的界面，也会清掉主线程上未处理的消息，
     * 旧的 EventBus 会留着旧界面的订阅，主线程投递也会停住。
     */
    @After
    public void resetEventBus() throws Exception {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // Undoes any serverReachable(false) from the finished test, so the next test starts
        // against the working server.
        serverReachable(true);
    }

    /** 之后的请求连不上服务器（false），或又连得上（true）：换掉 ApiClient 的 Retrofit 地址 **/
    protected static void serverReachable(boolean reachable) throws Exception {
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // Rebuilds the static retrofit field with the same settings but another base URL, either
        // the stub's URL or loopback port 1.
        retrofit.set(null, ((Retrofit) retrofit.get(null)).newBuilder().baseUrl(reachable ? server.url() : "http://127.0.0.1:1/").build());
    }

    /** 在后台替身上注册一个新用户并登录，登录数据存入缓存（同 AuthActivity 登录成功后所做）；返回用户名 **/
    protected static String registerAndLogin() {
        // "u" plus at most 8 digits is at most 9 characters, which stays inside the 3 to 11
        // character username rule.
        String name = "u" + (System.nanoTime() % 100000000L);
        RegisterUserDto dto = new RegisterUserDto(name, "secret1");
        // blockingFirst waits on the test thread for the server reply, so the account exists
        // before login is called.
        ApiClient.getApiService().register(dto).blockingFirst();
        CacheUtils.setLoginData(ApiClient.getApiService().login(dto).blockingFirst().getData());
        CacheUtils.setUserNamePassword(name, "secret1");
        return name;
    }

    /** 处理主线程消息，直到条件成立；最多等 millis 毫秒 **/
    protected static void waitUntil(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every step, so the wait ends as soon as it holds. For
        // example, 5000 ms allows up to 250 steps.
        for (long i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checks the condition once more, so a timeout fails with the what message.
        assertTrue(what, condition.getAsBoolean());
    }

    /** 处理主线程消息 millis 毫秒 **/
    protected static void idle(long millis) throws InterruptedException {
        for (long i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** 界面上显示的所有文字，以 | 分隔 **/
    protected static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        // An invisible or gone view hides all of its children too, because the recursion is inside
        // this check.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                // An empty TextView still adds a lone separator.
                builder.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    builder.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return builder.toString();
    }
}
