/*
 * Checks the SDK's preference-backed stores through the task classes that write and read them.
 * Most tests write through one store and read through a new SdkSession over the same app prefs, as
 * after a process restart, so only what reached the prefs is seen. The bus tests check that saves
 * post events, and that a listener reading the store when it is told already sees the saved value.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.connection.components.spec.ClassSpec;
import app.connection.config.patch.ConfigPatch;
import app.connection.patching.config.MiddleConfig;
import app.connection.test.rules.dns.DnsRule;
import app.core.sdk.MiddlewareConfigLoader;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The preference store, the state store and the bus, through the SDK's own readers and writers. */
@RunWith(AppProcessRunner.class)
public class SdkStoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A new store over the app's prefs, as after a restart of the process. */
    private SdkSession newStore(SdkEventBus bus) {
        // Runs work on the calling thread; the prefs belong to the app, so values persist across
        // stores and across tests in this process.
        return new SdkSession(Runnable::run, new ConfigBuilderImpl(context), bus);
    }

    private static ClientInfo client(String carrierId, String url) {
        ClientInfo.Builder builder = ClientInfo.newBuilder();
        builder.carrierId = carrierId;
        builder.urls.add(url);
        return builder.build();
    }

    @Test
    public void editorWritesWhatReaderReads() {
        // Written through one store and read through another, so the value must have gone through
        // the prefs.
        new ConnectedTimestampTask(newStore(new SdkEventBus()), 1234L).call();

        assertEquals(1234L, new ConnectedTimeReader(newStore(new SdkEventBus())).call());
    }

    @Test
    public void editorRemovesQueuedKeysAndPrefixLookupSkipsOthers() {
        SdkSession store = newStore(new SdkEventBus());
        // Cast to the implementation to reach removedKeys, which the removal below fills directly.
        ConfigBuilderImpl.EditorImpl editor = (ConfigBuilderImpl.EditorImpl) store.prefs.getSection();
        editor.putString("sdk:config:extra:client:a", store.serializer.toJson(client("a", "http://a")));
        editor.putString("sdk:config:extra:client:b", store.serializer.toJson(client("b", "http://b")));
        // The segment after extra: is sdk, not client; the ClientInfo cast in the loop below would
        // fail if this entry were read as a client.
        editor.putString("sdk:config:extra:sdk:a", "{}");
        editor.apply();

        ConfigBuilderImpl.EditorImpl removal = (ConfigBuilderImpl.EditorImpl) store.prefs.getSection();
        // The removal is queued by key and takes effect on apply.
        removal.removedKeys.add("sdk:config:extra:client:b");
        removal.apply();

        List<String> carriers = new ArrayList<>();
        for (Object client : (List<?>) new ClientInfoListLoader(newStore(new SdkEventBus())).call()) {
            carriers.add(((ClientInfo) client).getCarrierId());
        }
        // The app's own client, saved at its start, is there too.
        assertTrue(carriers.contains("a"));
        assertFalse(carriers.contains("b"));
    }

    @Test
    public void savedClientIsReadableWhenTheBusListenerIsTold() {
        SdkEventBus bus = new SdkEventBus();
        SdkSession store = newStore(bus);
        List<Object> events = new ArrayList<>();
        List<Object> readByListener = new ArrayList<>();
        // Reads the store from inside the listener, so the result shows what was saved by the time
        // the event is posted.
        bus.addListener(event -> {
            events.add(event);
            readByListener.addAll((List<?>) new ClientInfoListLoader(store).call());
        });

        // Under a tag of its own: the app saves its client under "[vpnAccess]" at its start.
        new ConfigSaver(store, "test", client("c1", "http://backend"),
                new UnifiedSDKConfig(UnifiedSDKConfig.newBuilder())).call();

        // One save posts exactly one event, a ConfigChangedEvent.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof ConfigChangedEvent);
        ClientInfo saved = null;
        for (Object client : readByListener) {
            if ("c1".equals(((ClientInfo) client).getCarrierId())) {
                saved = (ClientInfo) client;
            }
        }
        // saved stays null if the listener did not see c1, and this line then fails.
        assertEquals("http://backend", saved.getBaseUrl());
    }

    @Test
    public void lastStartSurvivesARestartOfTheStores() {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.reason = "m_ui";
        // Two transports, a country, a transport and a DNS rule, each checked after the reload.
        builder.transports.addAll(Arrays.asList("hydra", "openvpn_tcp"));
        builder.country("de");
        builder.transport = "hydra";
        builder.dnsRules.add(new DnsRule("bypass", Collections.<String, Object>emptyMap(),
                Collections.singletonList("*example.com")));
        SessionConfig started = builder.build();
        SdkSession store = newStore(new SdkEventBus());
        // A fresh store has no last start yet, so the loader returns null.
        assertNull(new LastConfigLoader(store).call());

        new LastStartSaver(store, started, client("c1", "http://backend")).call();

        SdkSession restarted = newStore(new SdkEventBus());
        SessionConfig loaded = new LastConfigLoader(restarted).call();
        assertEquals("de", loaded.getCountry());
        assertEquals("m_ui", loaded.getReason());
        assertEquals("hydra", loaded.getTransport());
        // The session id is kept, not replaced by a new one, across the save and reload.
        assertEquals(started.getSessionId(), loaded.getSessionId());
        assertEquals(Arrays.asList("hydra", "openvpn_tcp"), loaded.transports);
        assertEquals(Collections.singletonList("*example.com"), loaded.dnsRules.get(0).domains);
        // The client saved with the start is read back through the restarted store as well.
        assertEquals("c1", ((ClientInfo) new ClientInfoLoader(restarted).call()).getCarrierId());
    }

    @Test
    public void storedConfigPatchersAreReadBackAndTheBusIsTold() {
        SdkEventBus bus = new SdkEventBus();
        List<Object> events = new ArrayList<>();
        bus.addListener(events::add);
        SdkSession store = newStore(bus);

        new ConfigPatchTask(store, "bypass", new sdk.core.config.patch.ConfigPatch("a.First")).call();
        new ConfigPatchTask(store, "dns", new sdk.core.config.patch.ConfigPatch("a.Dns")).call();
        // A second patcher under "bypass" replaces the first, so two remain: a.Dns and a.Second.
        new ConfigPatchTask(store, "bypass", new sdk.core.config.patch.ConfigPatch("a.Second")).call();

        List<String> classes = new ArrayList<>();
        for (Object patcher : (List<?>) new ConfigPatcherLoader(newStore(new SdkEventBus())).call()) {
            classes.add(((ClassSpec) patcher).getClassName());
        }
        // Sorted because the test does not rely on the loader's order.
        Collections.sort(classes);
        assertEquals(Arrays.asList("a.Dns", "a.Second"), classes);
        // Each of the three saves posts one event, and the last is a ConfigChangedEvent.
        assertEquals(3, events.size());
        assertTrue(events.get(2) instanceof ConfigChangedEvent);
    }

    @Test
    public void savedMiddleConfigIsWhatTheMiddlewareLoaderReads() {
        // Saved under the key "p1"; the loader below must return it as a single patch.
        new MiddleConfigSaver(newStore(new SdkEventBus()), "p1", new MiddleConfig("a.Validator")).call();

        List<ConfigPatch> patches = new MiddlewareConfigLoader(newStore(new SdkEventBus())).call();
        assertEquals(1, patches.size());
        // The patch keeps the class name given to MiddleConfig.
        assertEquals("a.Validator", patches.get(0).className());
    }
}
