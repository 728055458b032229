/*
 * Gives one class many callback roles, each instance pairing a delegate object with an int kind
 * that its constructor sets. Each method casts the delegate to the type it needs, so a method only
 * works on an instance built with that type. The roles cover camera session results, crypto
 * provider choice, keyset building, font matching and loading, accessibility messages,
 * profile-installer results, permission results, JSON encoding, localized strings and a one-way
 * binder call. The keyset methods share the holder's monitor: addKey goes through
 * newKeyFromTemplate, newKey and newKeyId to keyIdExists, all under one lock. The kind value is
 * read only in onFailure, tryMarkConfigured (through onSuccess), equals, hashCode and toString.
 */
package dispatch;

import accessibility.AccessibilityHandler;

import activity.ResultCallback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.util.Size;
import android.view.accessibility.AccessibilityEvent;

import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.g0_2;
import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.i1_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import callbacks.InfoStyleAccessor;
import callbacks.StatusListener;

import camera.CameraController;
import camera.CameraState;
import camera.CaptureSession;
import camera.ComponentStore;
import camera.DeferredTask;
import camera.SessionRepository;

import com.google.android.gms.common.internal.a_2;
import com.google.crypto.tink.shaded.protobuf.a0_2;

import config.Options;

import crypto.EngineCreator;
import crypto.EngineSource;

import executor.PostingExecutor;

import fileutil.FileUtils;

import fontfamily.FontFamilyEntry;
import fontfamily.FontFileEntry;

import fontmatch.FamilyStyleAccessor;

import fontprovider.FontInfo;

import fragment.FragmentHost;
import fragment.PendingRequest;

import futures.FutureListener;

import io.flutter.view.o_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.NoSuchPaddingException;

import json.EncoderConfig;
import json.JsonEncoderContext;

import keyset.KeyRegistry;
import keyset.KeysetWrapper;

import localization.LocaleHelper;

import logging.CameraLogger;

import messaging.MessageHandler;
import messaging.Result;

import model.ResolutionInfo;
import model.StateError;

import parcel.ParcelWriter;

import plugin.PendingCall;

import profile.DiagnosticsListener;

import proto.KeyDataMessage;
import proto.KeyEntry;
import proto.KeyStatus;
import proto.KeyTemplateMessage;
import proto.KeysetBuilder;
import proto.KeysetMessage;
import proto.PrefixType;

import registry.DeviceFeature;
import registry.ServiceRegistry;

import remote.ClientCall;

import remoteparams.RequestParams;

import reply.Reply;

import result.MethodResult;

import service.ServiceClient;
import service.ServiceProxy;

import tasks.FailureListener;
import tasks.TaskSource;

import typeface.StyleAccessor;
import typeface.TypefaceCompatHelper;

import util.ExecutorProvider;
import util.KeyIds;

/**
 * Shared callback implementation: {@link #kind} selects the role an instance plays and
 * {@link #delegate} holds the object that role works on.
 */
public class MultiTypeHolder implements StatusListener, FutureListener, ResultCallback, DiagnosticsListener, ClientCall, EngineSource, FailureListener, MessageHandler {

    /**
     * Set once by a constructor and never reassigned; each method casts it to the type it expects,
     * for example KeysetBuilder in the key methods, ConcurrentHashMap in createFromFontFamily and
     * ComponentStore in onMessage.
     */
    public final Object delegate;

    /**
     * Only the no-argument constructor leaves this at 9. The switches act only on 2 and 6, and
     * every other value takes their default branches.
     */
    public int kind = 9;

    /**
     * The delegate is a fresh AtomicBoolean set to false, and kind keeps its default of 9.
     */
    public MultiTypeHolder() {
        this.delegate = new AtomicBoolean(false);
    }

    /**
     * Stores the pair as given, with no check that obj has the type that kind's methods will cast
     * it to.
     */
    public MultiTypeHolder(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Kind 19 matches no switch case, so this holder takes the default branches everywhere.
     */
    public MultiTypeHolder(Options options) {
        this(options, 19);
    }

    public MultiTypeHolder(int kind) {
        // every kind but 7 wraps the registered device feature as kind 5
        if (kind != 7) {
            this.kind = 5;
            this.delegate = ServiceRegistry.INSTANCE.get(DeviceFeature.class);
            return;
        }
        // Only kind 7 gets here. The empty concurrent map is the one createFromFontFamily later
        // fills, keyed by a typeface's native handle.
        this.kind = kind;
        this.delegate = new ConcurrentHashMap<>();
    }

    public MultiTypeHolder(EngineCreator creator) {
        // Kind 16 is not a switch case; getInstance is the method that uses this creator.
        this(creator, 16);
    }

    /**
     * Kind 6 wraps a ResolutionInfo value, and equals, hashCode and toString then forward to it,
     * so two such holders with equal values compare equal.
     */
    public MultiTypeHolder(Size size, Rect rect, int rotationDegrees) {
        this.kind = 6;
        Integer rotation = rotationDegrees;
        String missing = "";
        if (rotation == null) {
            missing = " rotationDegrees";
        }
        if (missing.isEmpty()) {
            this.delegate = new ResolutionInfo(size, rect, rotation);
            return;
        }
        // The message lists each missing property name after the colon.
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /** Picks the candidate closest to the requested weight (bold bit) and italic bit of {@code style}. */
    public static Object pickBest(Object[] candidates, int style, StyleAccessor accessor) {
        // An empty array returns null.
        int weight = (style & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD;
        // The italic bit is matched on its own, apart from the weight picked from the bold bit.
        boolean italic = (style & Typeface.ITALIC) != 0;
        Object best = null;
        // Starting at the largest int, together with the null check, makes the first candidate
        // always taken.
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // Weight distance is doubled, so any weight gap costs more than an italic mismatch.
            // Example: for bold italic (weight 700, italic), an upright 700 scores 0*2+1 = 1 and
            // an italic 600 scores 100*2+0 = 200, so the upright 700 wins.
            int score = (Math.abs(accessor.getWeight(candidate) - weight) << 1) + (accessor.isItalic(candidate) == italic ? 0 : 1);
            // The comparison is strict, so on a tie the earlier candidate is kept.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * The client must be a ServiceClient and obj a TaskSource. The RequestParams delegate is
     * written after the proxy's interface token and sent as transaction 1 to the proxy's remote
     * binder. Any throwable, checked ones included, leaves through rethrow without being declared.
     */
    @Override
    public final void accept(a_2 client, Object obj) {
        try {
            ServiceClient serviceClient = (ServiceClient) client;
            TaskSource taskSource = (TaskSource) obj;
            ServiceProxy proxy = (ServiceProxy) serviceClient.l();
            RequestParams params = (RequestParams) this.delegate;
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            ParcelWriter.writeParcelable(data, params);
            try {
                // One-way, so no reply parcel is passed and the call returns without waiting for
                // the remote side.
                proxy.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to its pool even when transact throws.
                data.recycle();
            }
            // The task completes with null only after transact returned without throwing; a
            // one-way call gives no sign that the remote side handled it.
            taskSource.setResult(null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * With kind 2 the delegate is a CameraController; every other kind treats it as a
     * CaptureSession.
     */
    @Override
    public final void onFailure(Throwable e) {
        switch (this.kind) {
            case 2: {
                CameraController camera = (CameraController) this.delegate;
                i1_2 closedConfig = null;
                // For a g0_2, the first attached config whose b() contains the throwable's d value
                // is found. Only that config's first entry in e is posted to the main executor,
                // and the camera state is left unchanged.
                if (e instanceof g0_2) {
                    h0_2 surface = ((g0_2) e).d;
                    for (i1_2 config : camera.attachState.getAttachedConfigs()) {
                        if (config.b().contains(surface)) {
                            closedConfig = config;
                            break;
                        }
                    }
                    if (closedConfig != null) {
                        PostingExecutor executor = ExecutorProvider.mainExecutor();
                        List<f1_2> errorListeners = closedConfig.e;
                        if (!errorListeners.isEmpty()) {
                            f1_2 first = errorListeners.get(0);
                            camera.debugLog("Posting surface closed", new Throwable());
                            executor.execute(new DeferredTask(first, 6, closedConfig));
                            return;
                        }
                    }
                    // With no matching config, or one with no entries in e, the g0_2 failure ends
                    // here with nothing posted.
                    return;
                }
                // Cancellation is only logged; every other failure can record an error state.
                if (e instanceof CancellationException) {
                    camera.debugLog("Unable to configure camera cancelled", null);
                } else {
                    // The error is recorded only while the camera is OPENED. It keeps the OPENED
                    // state and attaches StateError code 4 with the cause.
                    if (camera.state == CameraState.OPENED) {
                        camera.setStateWithError(CameraState.OPENED, new StateError(4, e), true);
                    }
                    // Only these two exception types get an extra log line; other failures get
                    // just the state error above.
                    if (e instanceof CameraAccessException) {
                        camera.debugLog("Unable to configure camera due to " + e.getMessage(), null);
                    } else if (e instanceof TimeoutException) {
                        CameraLogger.log("Camera2CameraImpl", "Unable to configure camera " + camera.cameraInfo.cameraId + ", timeout!");
                    }
                }
                return;
            }
            default: {
                CaptureSession session = (CaptureSession) this.delegate;
                // This session is finished first, then every session ahead of it in the
                // repository's snapshot. If this session is not in the snapshot, the loop finishes
                // all of them.
                session.finishClose();
                SessionRepository repository = session.repository;
                // close every session that was created before this one
                for (CaptureSession other : repository.snapshotSessions()) {
                    if (other == session) {
                        break;
                    }
                    other.finishClose();
                }
                // Removal happens under the repository lock, while the snapshot loop above runs
                // outside it.
                synchronized (repository.lock) {
                    repository.sessions.remove(session);
                    return;
                }
            }
        }
    }

    /**
     * Status updates are ignored.
     */
    @Override
    public void onStatus(int status) {
    }

    /**
     * Every kind calls tryMarkConfigured, which acts only when kind is 2.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 2:
                tryMarkConfigured();
                break;
            default:
                tryMarkConfigured();
                break;
        }
    }

    @Override
    public final Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Providers are tried in this order, and names not installed on the device are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < providerNames.length; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        for (Provider provider : providers) {
            try {
                // The first provider whose create call does not throw wins. A failure is
                // swallowed, and the next provider is tried.
                return ((EngineCreator) this.delegate).create(algorithm, provider);
            } catch (Exception e) {
            }
        }
        // fall back to the default provider
        return ((EngineCreator) this.delegate).create(algorithm, null);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int progress) {
    }

    /**
     * The reply is always answered with null, once, including when no accessibility handler is
     * set. The message map holds "type", a "data" map with "message" for announce and tooltip, and
     * a top-level "nodeId" for tap, longPress and focus.
     */
    @Override
    public final void onMessage(Object obj, Reply reply) {
        if (((ComponentStore) this.delegate).accessibilityHandler == null) {
            reply.reply(null);
            return;
        }

        HashMap message = (HashMap) obj;
        String type = (String) message.get("type");
        HashMap data = (HashMap) message.get("data");

        Integer nodeId;
        // tap, longPress and focus each pass the node id with their own AccessibilityEvent type to
        // the bridge's f. Unknown types do nothing but still get the null reply.
        switch (type) {
            case "announce":
                String announcement = (String) data.get("message");
                if (announcement != null) {
                    ((ComponentStore) this.delegate).accessibilityHandler.bridge.a.announceForAccessibility(announcement);
                }
                break;
            case "longPress":
                nodeId = (Integer) message.get("nodeId");
                if (nodeId != null) {
                    ((ComponentStore) this.delegate).accessibilityHandler.bridge.f(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                }
                break;
            case "tap":
                nodeId = (Integer) message.get("nodeId");
                if (nodeId != null) {
                    ((ComponentStore) this.delegate).accessibilityHandler.bridge.f(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                break;
            case "tooltip":
                String tooltip = (String) data.get("message");
                if (tooltip != null) {
                    AccessibilityHandler handler = ((ComponentStore) this.delegate).accessibilityHandler;
                    // no event is sent on API 28 and above
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        // Below API 28 the tooltip text is added to an event that the bridge's c
                        // returns for id 0 and window-state-changed, and that event is passed to
                        // g.
                        o_2 bridge = handler.bridge;
                        AccessibilityEvent event = bridge.c(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        event.getText().add(tooltip);
                        bridge.g(event);
                    }
                }
                break;
            case "focus":
                nodeId = (Integer) message.get("nodeId");
                if (nodeId != null) {
                    ((ComponentStore) this.delegate).accessibilityHandler.bridge.f(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                break;
            default:
                break;
        }
        reply.reply(null);
    }

    /**
     * Makes an ENABLED key with a fresh id from the template and adds it to the keyset without
     * changing the primary. The lock on this holder covers both the id check and the append, so
     * two addKey calls through this holder cannot take the same id.
     */
    public final synchronized void addKey(KeyTemplateMessage template) throws GeneralSecurityException {
        KeyEntry key = newKeyFromTemplate(template);
        KeysetBuilder builder = (KeysetBuilder) this.delegate;
        builder.f();
        KeysetMessage.addKey((KeysetMessage) builder.e, key);
    }

    public Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
        // The best entry is picked by weight and italic through the family's accessor. A family
        // with no entries returns null.
        FamilyStyleAccessor accessor = new FamilyStyleAccessor(this, 11);
        FontFileEntry entry = (FontFileEntry) pickBest(family.entries, style, accessor);
        if (entry == null) {
            return null;
        }
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface typeface = TypefaceCompatHelper.impl.createFromResourcesFontFile(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // The loaded typeface is cached under its resource uid before the native handle is
            // read.
            String key = TypefaceCompatHelper.createResourceUid(resources, resourceId, fileName, 0, style);
            TypefaceCompatHelper.typefaceCache.put(key, typeface);
        }
        // Zero means no handle: either loading failed or the reflective read of the hidden
        // native_instance field failed. In both cases nothing is added to the map.
        long nativeInstance;
        if (typeface != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // Maps the typeface's native handle to the family it came from, in the kind-7 map.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) this.delegate).put(nativeInstance, family);
        }
        return typeface;
    }

    @Override
    public final void onDiagnosticReceived() {
        // The diagnostic takes no data, so only a fixed tag is logged.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 6:
                // Forwards to the wrapped value so that equal kind-6 holders also have equal hash
                // codes, matching equals.
                return ((ResolutionInfo) this.delegate).hashCode();

            default:
                return super.hashCode();
        }
    }

    public Typeface createFromFontInfos(Context context, FontInfo[] fonts, int style) {
        InputStream stream = null;
        // An empty array returns null before any stream is opened.
        if (fonts.length < 1) {
            return null;
        }
        // The best match is opened through the content resolver, and its bytes go through a temp
        // file in createFromInputStream. Any IOException gives null, and the stream is closed on
        // every path.
        FontInfo font = findBestInfo(style, fonts);
        try {
            stream = context.getContentResolver().openInputStream(font.uri);
            return createFromInputStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(stream);
        }
    }

    @Override
    public final void onResultReceived(int code, Object data) {
        String message;
        // Code 9 and any unlisted code map to an empty message. For codes 6 to 8, data is cast to
        // Throwable; for other codes data is ignored. The receiver's result code is set for every
        // code. Example: code 7 logs RESULT_IO_EXCEPTION as an error with its throwable, then sets
        // 7.
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // codes 6 to 8 are failures and carry the causing throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    public Typeface createFromFontInfosWithFallback(Context context, List fonts, int style) {
        // Always throws, whatever the arguments.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromInputStream(Context context, InputStream stream) {
        // Returns null if no temp file can be made, the copy fails, or createFromFile throws a
        // RuntimeException.
        File file = FileUtils.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FileUtils.copyToFile(file, stream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every path once obtained, including after a typeface
            // loads from it.
            file.delete();
        }
    }

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String fileName, int style) {
        // Same temp-file steps as createFromInputStream, but the bytes come from the resource id.
        // The style argument is not read here.
        File file = FileUtils.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FileUtils.copyResourceToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    public final synchronized KeyEntry newKey(KeyDataMessage keyData, PrefixType prefixType) throws GeneralSecurityException {
        // The id is drawn before the prefix check, so an UNKNOWN_PREFIX call still scans the
        // keyset but adds nothing.
        int keyId = newKeyId();
        if (prefixType == PrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
        }
        a0_2 builder = KeyEntry.newBuilder();
        builder.f();

        KeyEntry.setKeyData((KeyEntry) builder.e, keyData);

        builder.f();
        KeyEntry.setKeyId((KeyEntry) builder.e, keyId);

        builder.f();
        KeyEntry.setStatus((KeyEntry) builder.e, KeyStatus.ENABLED);

        builder.f();
        KeyEntry.setOutputPrefixType((KeyEntry) builder.e, prefixType);

        // The entry carries the given key data, the fresh id, ENABLED status and the given prefix
        // type. It is only returned; addKey is what puts it in the keyset.
        return (KeyEntry) builder.c();
    }

    @Override
    public final void onTaskFailure(Exception e) {
        // Besides the stack trace, the pending call's result gets error code "ERROR", the
        // exception's message (possibly null) and the exception.
        e.printStackTrace();
        Result result = ((PendingCall) this.delegate).result;
        ((MethodResult) result).error("ERROR", e.getMessage(), e);
    }

    public final void toJson(Object obj, Writer writer) throws IOException {
        EncoderConfig config = (EncoderConfig) this.delegate;
        // A new context is built for each call from the config's encoders and null-handling flag,
        // so no encoder state carries between calls.
        JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        context.encode(obj);
        context.close();
        // Encoding ends with a flush of the context's JSON writer.
        context.jsonWriter.flush();
    }

    public FontInfo findBestInfo(int style, FontInfo[] fonts) {
        // Shares pickBest's scoring with font family entries; an empty array gives null.
        return (FontInfo) pickBest(fonts, style, new InfoStyleAccessor(this, 7));
    }

    public final synchronized KeysetWrapper getKeysetHandle() throws GeneralSecurityException {
        // Wraps the KeysetMessage that the builder's c() returns, including every key added so
        // far.
        return KeysetWrapper.fromKeyset((KeysetMessage) ((KeysetBuilder) this.delegate).c());
    }

    public final String getLocalizedString(String key, String language) {
        Context context = ((LocaleHelper) this.delegate).context;
        // With a null language the app context is used as it is. Otherwise a copy of the current
        // configuration gets the parsed locale, so the shared resources configuration is not
        // changed.
        if (language != null) {
            Locale locale = LocaleHelper.parseLocale(language);
            Configuration configuration = new Configuration(((LocaleHelper) this.delegate).context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = ((LocaleHelper) this.delegate).context.createConfigurationContext(configuration);
        }
        String packageName = ((LocaleHelper) this.delegate).context.getPackageName();
        Resources resources = context.getResources();
        // Looks the key up by name among this package's string resources. Example: key "title"
        // with language "fr" finds the string named title under the French locale, if it exists.
        int identifier = resources.getIdentifier(key, "string", packageName);
        // A zero identifier means no string by that name, and null is returned.
        if (identifier != 0) {
            return resources.getString(identifier);
        }
        return null;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                // Forwards to the wrapped value so that kind-6 holders print their resolution
                // data.
                return ((ResolutionInfo) this.delegate).toString();

            default:
                return super.toString();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Permissions and grant flags line up by index because keySet and values of the same
        // unchanged map iterate in the same order. Example: {CAMERA: true} gives [CAMERA] and
        // [PERMISSION_GRANTED].
        Map results = (Map) obj;
        String[] permissions = (String[]) results.keySet().toArray(new String[0]);
        ArrayList granted = new ArrayList<>(results.values());
        int[] grantResults = new int[granted.size()];
        for (int i = 0; i < granted.size(); i++) {
            grantResults[i] = ((Boolean) granted.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The oldest pending request is taken, so results are matched to requests in first-in,
        // first-out order.
        PendingRequest request = ((FragmentHost) this.delegate).pendingRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
        } else {
            ComponentStore store = ((FragmentHost) this.delegate).fragmentStore;
            String who = request.who;
            // A result for a fragment that can no longer be found is logged and dropped.
            if (store.findFragment(who) == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            } else {
                store.findFragment(who).onRequestPermissionsResult(request.requestCode, permissions, grantResults);
            }
        }
    }

    public final synchronized boolean keyIdExists(int keyId) {
        // Scans every key in the KeysetMessage held in the builder's e, so each check takes time
        // linear in the keyset size.
        Iterator it = Collections.unmodifiableList(((KeysetMessage) ((KeysetBuilder) this.delegate).e).getKeyList()).iterator();
        while (it.hasNext()) {
            if (((KeyEntry) it.next()).getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    public final synchronized KeyEntry newKeyFromTemplate(KeyTemplateMessage template) throws GeneralSecurityException {
        return newKey(KeyRegistry.newKeyData(template), template.getOutputPrefixType());
    }

    /** Returns a random key id that is not used in the keyset yet. */
    public final synchronized int newKeyId() {
        int keyId;
        // Draws again until the id is unused; every draw scans the whole keyset.
        do {
            keyId = KeyIds.newRandomId();
        } while (keyIdExists(keyId));
        return keyId;
    }

    /**
     * Called from onSuccess. Only a kind-2 camera that is OPENED and whose session tracker status
     * is 2 moves to CONFIGURED.
     */
    public final void tryMarkConfigured() {
        switch (this.kind) {
            case 2:
                CameraController camera = (CameraController) this.delegate;
                if (camera.sessionTracker.status == 2 && camera.state == CameraState.OPENED) {
                    camera.setState(CameraState.CONFIGURED);
                }
                return;
            default:
                return;
        }
    }

    public final synchronized void setPrimary(int keyId) throws GeneralSecurityException {
        // The first key with a matching id decides the result. Example: with key 5 ENABLED and key
        // 9 DISABLED, setPrimary(9) throws "not enabled" and setPrimary(7) throws "key not found".
        for (int i = 0; i < ((KeysetMessage) ((KeysetBuilder) this.delegate).e).getKeyCount(); i++) {
            KeyEntry key = ((KeysetMessage) ((KeysetBuilder) this.delegate).e).getKey(i);
            if (key.getKeyId() == keyId) {
                if (!key.getStatus().equals(KeyStatus.ENABLED)) {
                    throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + keyId);
                }
                KeysetBuilder builder = (KeysetBuilder) this.delegate;
                builder.f();
                KeysetMessage.setPrimaryKeyId((KeysetMessage) builder.e, keyId);
                return;
            }
        }
        throw new GeneralSecurityException("key not found: " + keyId);
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 6:
                // Compares this value with the other holder's delegate, whatever the other
                // holder's kind is.
                return other instanceof MultiTypeHolder && ((ResolutionInfo) this.delegate).equals(((MultiTypeHolder) other).delegate);

            default:
                return super.equals(other);
        }
    }

    /** Rethrows a checked throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast does no check and any throwable leaves unchanged.
        // The RuntimeException return type lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
