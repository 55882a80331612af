/*
 * Serves three unrelated jobs from one mutable object whose four fields change meaning per method.
 * build turns stored cipher suite and TLS version names plus two flags into an OkHttp
 * ConnectionSpec. createRenderers assembles the player's renderer array, adding extension
 * renderers found by reflection, and updateNotification builds the download notification and posts
 * it for the service. HostManager uses the int constructor, stores a main-looper Handler and the
 * service in the Object fields, and toggles tls to switch a once-a-second refresh on and off;
 * supportsTlsExtensions records that the service already runs in the foreground.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import androidx.media3.exoplayer.Renderer;

import dev.melralix.iptv.IptvApp;
import dev.melralix.iptv.MainActivity;
import dev.melralix.iptv.R;
import dev.melralix.iptv.data.download.IptvDownloadService;

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer;
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegVideoRenderer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

/**
 * The four fields are reused differently by each method. build reads String arrays.
 * createRenderers reads the IptvApp and a CodecSelector from the Object fields.
 * updateNotification reads a Handler and a ServiceHost, and uses tls and supportsTlsExtensions as
 * state flags. Callers must fill the fields for the method they call; a wrong type fails at the
 * cast.
 */
public final class DownloadNotificationUpdater {
    /**
     * For build, a String[] stored only by cipherSuites(...); for createRenderers, the IptvApp
     * used as context throughout; for updateNotification, the Handler each Retry is posted on.
     */
    public Object cipherSuites;
    /**
     * For build, the TLS version names; for createRenderers, the CodecSelector shared by the main
     * video and audio renderers; for updateNotification, the service the notification belongs to.
     */
    public Object tlsVersions;
    /**
     * The spec's TLS flag for build, the extension-renderer switch for createRenderers, and
     * whether the refresh repeats for updateNotification.
     */
    public boolean tls;
    /**
     * The TLS-extension flag for build, decoder fallback for createRenderers, and, for
     * updateNotification, whether the service has already been started in the foreground.
     */
    public boolean supportsTlsExtensions;

    /**
     * tls starts true here; the int constructor leaves it false.
     */
    public DownloadNotificationUpdater() {
        // Starting true lets cipherSuites(...) and tlsVersions(...) store their lists; build then
        // passes the same value as the spec's TLS flag.
        this.tls = true;
    }

    public final ConnectionSpec build() {
        // A list that was never set reaches ConnectionSpec as null.
        return new ConnectionSpec(this.tls, this.supportsTlsExtensions, (String[]) this.cipherSuites, (String[]) this.tlsVersions);
    }

    public final void cipherSuites(CipherSuite... cipherSuites) {
        // Suites are allowed only while tls is true, an empty list is rejected, and the names come
        // from javaName. The stored array is a fresh copy.
        if (this.tls) {
            ArrayList list = new ArrayList(cipherSuites.length);
            for (CipherSuite cipherSuite : cipherSuites) {
                list.add(cipherSuite.javaName());
            }
            // The names keep argument order, so suites given as A then B are stored as A's
            // javaName followed by B's.
            String[] values = (String[]) list.toArray(new String[0]);
            String[] copy = Arrays.copyOf(values, values.length);
            // tls is checked again once the copy is made, and both failure branches throw through
            // ArgumentFailures, which never returns.
            if (this.tls) {
                if (copy.length != 0) {
                    // Each call replaces the whole stored list, so calling twice keeps only the
                    // second set.
                    this.cipherSuites = (String[]) Arrays.copyOf(copy, copy.length);
                } else {
                    ArgumentFailures.fail("At least one cipher suite is required");
                }
            } else {
                ArgumentFailures.fail("no cipher suites for cleartext connections");
            }
            return;
        }
        ArgumentFailures.fail("no cipher suites for cleartext connections");
    }

    public final void tlsVersions(TlsVersion... tlsVersions) {
        // The same rules apply as for cipher suites: tls must be true, at least one version is
        // needed, and the names come from javaName.
        if (this.tls) {
            ArrayList list = new ArrayList(tlsVersions.length);
            for (TlsVersion tlsVersion : tlsVersions) {
                list.add(tlsVersion.javaName());
            }
            String[] values = (String[]) list.toArray(new String[0]);
            String[] copy = Arrays.copyOf(values, values.length);
            if (this.tls) {
                if (copy.length != 0) {
                    // As with suites, a later call replaces the stored versions rather than adding
                    // to them.
                    this.tlsVersions = (String[]) Arrays.copyOf(copy, copy.length);
                } else {
                    ArgumentFailures.fail("At least one TLS version is required");
                }
            } else {
                ArgumentFailures.fail("no TLS versions for cleartext connections");
            }
            return;
        }
        ArgumentFailures.fail("no TLS versions for cleartext connections");
    }

    /**
     * Builds the renderers in a fixed order. First the CodecVideoRenderer video renderer, then video
     * extensions and the extra FFmpeg video renderer. Next the AudioRenderer, its extensions and
     * the extra FFmpeg audio renderer. Last come text, subtitle, four metadata, image and
     * DrmSessionRenderer. The tls flag turns extension loading on, and supportsTlsExtensions sets
     * decoder fallback.
     */
    public final Renderer[] createRenderers(Handler handler, RendererListener videoRendererEventListener, RendererListener audioRendererEventListener, RendererListener textRendererOutput, RendererListener metadataRendererOutput) {
        // The list order becomes the array order the player receives; extensions go in at computed
        // indexes, and the fixed renderers at the end are appended.
        ArrayList renderersList = new ArrayList();
        // cipherSuites must hold the app when this is called, and the same object serves as the
        // Context for every renderer and builder below.
        IptvApp context = (IptvApp) this.cipherSuites;
        // tls is reduced to 1 or 0 here, and 1 turns on the extension blocks after both the main
        // video and the main audio renderer.
        int extensionRenderer = this.tls ? 1 : 0;
        boolean enableDecoderFallback = this.supportsTlsExtensions;
        // clazz holds the 5000 ms value passed first to each reflective video extension.
        long clazz = 5000L;
        VideoRendererBuilder mediaCodecSelector = new VideoRendererBuilder(context);
        // The selector from tlsVersions is stored on the video builder and also kept for the main
        // audio renderer, so both use the same CodecSelector.
        CodecSelector customMediaCodecSelector = mediaCodecSelector.codecSelector = (CodecSelector) this.tlsVersions;
        mediaCodecSelector.allowedJoiningTimeMs = 5000;
        mediaCodecSelector.enableDecoderFallback = enableDecoderFallback;
        mediaCodecSelector.eventHandler = handler;
        mediaCodecSelector.eventListener = videoRendererEventListener;
        mediaCodecSelector.maxDroppedFramesToNotify = 50;
        // Each builder may be built only once. built is set only after both checks pass.
        StateChecks.checkState(!mediaCodecSelector.built);
        // A listener is only allowed together with a handler
        boolean listenerMatchesHandler = false;
        // As coded, a handler without a listener fails too: both must be set or both null.
        if (mediaCodecSelector.eventHandler == null ? mediaCodecSelector.eventListener == null : mediaCodecSelector.eventListener != null) {
            listenerMatchesHandler = true;
        }
        StateChecks.checkState(listenerMatchesHandler);
        mediaCodecSelector.built = true;
        CodecVideoRenderer mediaCodecVideoRenderer = new CodecVideoRenderer(mediaCodecSelector);
        // The main video renderer is always the list's first entry.
        renderersList.add(mediaCodecVideoRenderer);
        // Extensions go right after the main video renderer, and each success advances the index,
        // so VP9, AV1 and FFmpeg keep that order. ClassNotFoundException means the module is
        // absent and it is skipped; any other error stops renderer creation.
        if (extensionRenderer != 0) {
            // The index starts right after the main video renderer, which is 1 here since the list
            // holds only that renderer.
            int extensionRendererIndex = renderersList.size();
            int allowedVideoJoiningTimeMs = 50;
            if (extensionRenderer == 2) {
                extensionRendererIndex--;
            }
            try {
                // The 5000 ms and 50 passed here equal the values given to the main renderer's
                // allowedJoiningTimeMs and maxDroppedFramesToNotify.
                Constructor constructor = Class.forName("androidx.media3.decoder.vp9.LibvpxVideoRenderer").getConstructor(new Class[]{long.class, Handler.class, RendererListener.class, int.class});
                // Arguments go as long, Handler, listener and int, matching the signature
                // requested above, and the boxed long is unboxed by reflection.
                Renderer renderer = (Renderer) constructor.newInstance(new Object[]{clazz, handler, videoRendererEventListener, allowedVideoJoiningTimeMs});
                // nextIndex is computed before the insert and applied only after it succeeds, so a
                // failed insert leaves the index unchanged.
                int nextIndex = extensionRendererIndex + 1;
                renderersList.add(extensionRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded LibvpxVideoRenderer.");
                extensionRendererIndex = nextIndex;
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                // The exception names the extension and keeps the cause, and it aborts the whole
                // createRenderers call.
                throw new IllegalStateException("Error instantiating VP9 extension", e);
            }

            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.av1.Libdav1dVideoRenderer").getConstructor(new Class[]{long.class, Handler.class, RendererListener.class, int.class});
                Renderer renderer = (Renderer) constructor.newInstance(new Object[]{clazz, handler, videoRendererEventListener, allowedVideoJoiningTimeMs});
                int nextIndex = extensionRendererIndex + 1;
                // If VP9 is absent, AV1 takes index 1, directly after the main video renderer.
                renderersList.add(extensionRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded Libdav1dVideoRenderer.");
                extensionRendererIndex = nextIndex;
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating AV1 extension", e);
            }

            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.ffmpeg.ExperimentalFfmpegVideoRenderer").getConstructor(new Class[]{long.class, Handler.class, RendererListener.class, int.class});
                // FFmpeg is the last reflective video extension, so the index is not advanced
                // after it.
                renderersList.add(extensionRendererIndex, (Renderer) constructor.newInstance(new Object[]{clazz, handler, videoRendererEventListener, allowedVideoJoiningTimeMs}));
                Logger.info("DefaultRenderersFactory", "Loaded FfmpegVideoRenderer.");
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating FFmpeg extension", e);
            }
        }

        if (extensionRenderer != 0) {
            // The extra FFmpeg video renderer is appended after every video renderer loaded so
            // far, and before any audio renderer.
            int extensionRenderer1 = renderersList.size();
            // Example: with VP9 and AV1 absent and the reflective FFmpeg present, the list is main
            // video then reflective FFmpeg, so the extra FFmpeg video renderer goes in at index 2.
            int extensionRendererIndex = extensionRenderer1;
            if (extensionRenderer == 2) {
                extensionRendererIndex = extensionRenderer1 - 1;
            }

            try {
                // This class is referenced directly rather than looked up by name, so any failure
                // is wrapped and rethrown.
                renderersList.add(extensionRendererIndex, new FfmpegVideoRenderer(5000, handler, videoRendererEventListener, 50));
                Logger.info("NextRenderersFactory", "Loaded FfmpegVideoRenderer.");
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating Ffmpeg extension", e);
            }
        }

        // A new builder is made on every call, so the built check below only guards this instance.
        AudioSinkBuilder audioBuilder = new AudioSinkBuilder(context);

        // The builder is marked built at once; its processor chain, runner, decoder factory and
        // component are still filled in afterwards.
        StateChecks.checkState(!audioBuilder.built);
        audioBuilder.built = true;

        // A chain with no stages is used when the builder has none.
        if (audioBuilder.processorChain == null) {
            audioBuilder.processorChain = new ErrorListener(new AudioProcessorStage[0]);
        }

        // With a preset component, runner and decoderFactory must be unset, because they are only
        // used to build a new component.
        Component existingComponent = audioBuilder.component;
        BatchRunner existingRunner = audioBuilder.runner;
        if (existingComponent == null) {
            if (existingRunner == null) {
                audioBuilder.runner = new BatchRunner((Context) context);
            }
            if (audioBuilder.decoderFactory == null) {
                audioBuilder.decoderFactory = DecoderFactoryDefaults.INSTANCE;
            }
            // A separate capabilities builder receives the runner and decoder factory just
            // settled, and the component is built from it.
            ComponentBuilder audioCapabilities = new ComponentBuilder(context);
            Context capabilitiesContext = (Context) audioCapabilities.context;
            if (capabilitiesContext == null) {
                audioCapabilities.cache = null;
            }
            BatchRunner runner = (BatchRunner) (audioCapabilities.runner = audioBuilder.runner);
            audioCapabilities.decoderFactory = audioBuilder.decoderFactory;
            if (runner == null) {
                audioCapabilities.runner = new BatchRunner(capabilitiesContext);
            }
            // The component is stored on the builder, which RendererSinkFactory receives whole.
            audioBuilder.component = new Component(audioCapabilities);
        } else {
            StateChecks.checkState(existingRunner == null);
            StateChecks.checkState(audioBuilder.decoderFactory == null);
        }

        // One RendererSinkFactory is shared by the main audio renderer and every audio extension
        // below.
        RendererSinkFactory audioRendererFactory = new RendererSinkFactory(audioBuilder);

        // tls is read again here, with the same 1-or-0 result as for video.
        int audioExtensionRenderer = this.tls ? 1 : 0;
        boolean audioDecoderFallback = this.supportsTlsExtensions;
        // The audio renderer reuses the video builder's CodecSelector and takes decoder fallback
        // from supportsTlsExtensions.
        Renderer mediaCodecAudioRenderer = new AudioRenderer(context, customMediaCodecSelector, audioDecoderFallback, handler, audioRendererEventListener, audioRendererFactory);
        // The main audio renderer goes directly after all video renderers, including the extra
        // FFmpeg video renderer.
        renderersList.add(mediaCodecAudioRenderer);

        if (audioExtensionRenderer != 0) {
            // Audio extensions start right after the main audio renderer, which is the list's last
            // entry at this point.
            int audioRendererIndex = renderersList.size();
            if (audioExtensionRenderer == 2) {
                audioRendererIndex--;
            }

            // The same insertion rule applies as for video: after the main audio renderer, in the
            // order MIDI, Opus, FLAC, FFmpeg, IAMF, MPEG-H. Only MIDI is given the context.
            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.midi.MidiRenderer").getConstructor(new Class[]{Context.class, Handler.class, RendererListener.class, RendererSinkFactory.class});
                Renderer renderer = (Renderer) constructor.newInstance(new Object[]{context, handler, audioRendererEventListener, audioRendererFactory});
                int nextIndex = audioRendererIndex + 1;
                renderersList.add(audioRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded MidiRenderer.");
                audioRendererIndex = nextIndex;
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating MIDI extension", e);
            }

            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.opus.LibopusAudioRenderer").getConstructor(new Class[]{Handler.class, RendererListener.class, RendererSinkFactory.class});
                Renderer renderer = (Renderer) constructor.newInstance(new Object[]{handler, audioRendererEventListener, audioRendererFactory});
                int nextIndex = audioRendererIndex + 1;
                renderersList.add(audioRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded LibopusAudioRenderer.");
                audioRendererIndex = nextIndex;
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating Opus extension", e);
            }

            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.flac.LibflacAudioRenderer").getConstructor(new Class[]{Handler.class, RendererListener.class, RendererSinkFactory.class});
                Renderer renderer = (Renderer) constructor.newInstance(new Object[]{handler, audioRendererEventListener, audioRendererFactory});
                int nextIndex = audioRendererIndex + 1;
                renderersList.add(audioRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded LibflacAudioRenderer.");
                audioRendererIndex = nextIndex;
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating FLAC extension", e);
            }

            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer").getConstructor(new Class[]{Handler.class, RendererListener.class, RendererSinkFactory.class});
                Renderer renderer = (Renderer) constructor.newInstance(new Object[]{handler, audioRendererEventListener, audioRendererFactory});
                int nextIndex = audioRendererIndex + 1;
                renderersList.add(audioRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded FfmpegAudioRenderer.");
                audioRendererIndex = nextIndex;
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating FFmpeg extension", e);
            }

            // IAMF is built through its nested Builder. Catching ReflectiveOperationException
            // treats a missing constructor or method, or an error thrown inside the builder, as
            // not present, not just a missing class.
            try {
                Class builderClass = Class.forName("androidx.media3.decoder.iamf.IamfAudioRenderer$Builder");
                Object builder = builderClass.getConstructor(new Class[]{RendererSinkFactory.class}).newInstance(new Object[]{audioRendererFactory});
                builderClass.getMethod("setEventHandlerAndListener", new Class[]{Handler.class, RendererListener.class}).invoke(builder, new Object[]{handler, audioRendererEventListener});
                Renderer renderer = (Renderer) builderClass.getMethod("build", new Class[0]).invoke(builder, new Object[0]);
                int nextIndex = audioRendererIndex + 1;
                renderersList.add(audioRendererIndex, renderer);
                Logger.info("DefaultRenderersFactory", "Loaded IamfAudioRenderer.");
                audioRendererIndex = nextIndex;
            } catch (ReflectiveOperationException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating IAMF extension", e);
            }

            try {
                Constructor constructor = Class.forName("androidx.media3.decoder.mpegh.MpeghAudioRenderer").getConstructor(new Class[]{Handler.class, RendererListener.class, RendererSinkFactory.class});
                renderersList.add(audioRendererIndex, (Renderer) constructor.newInstance(new Object[]{handler, audioRendererEventListener, audioRendererFactory}));
                Logger.info("DefaultRenderersFactory", "Loaded MpeghAudioRenderer.");
            } catch (ClassNotFoundException e) {
                // extension not present
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating MPEG-H extension", e);
            }
        }

        if (audioExtensionRenderer != 0) {
            // The extra FFmpeg audio renderer is appended at the end, after every audio renderer
            // added so far.
            int rendererCount = renderersList.size();
            int ffmpegAudioIndex = rendererCount;
            if (audioExtensionRenderer == 2) {
                ffmpegAudioIndex = rendererCount - 1;
            }

            try {
                // With every reflective audio extension absent, this lands directly after the main
                // audio renderer.
                renderersList.add(ffmpegAudioIndex, new FfmpegAudioRenderer(handler, audioRendererEventListener, audioRendererFactory));
                Logger.info("NextRenderersFactory", "Loaded FfmpegAudioRenderer.");
            } catch (Exception e) {
                throw new RuntimeException("Error instantiating Ffmpeg extension", e);
            }
        }

        // handler must not be null here, because its looper is read, even though the video builder
        // accepts a null handler.
        Looper looper = handler.getLooper();
        // Text, subtitle, metadata, image and DRM renderers are appended without an index, so they
        // always follow every audio renderer.
        renderersList.add(new TextRenderer(context, textRendererOutput, looper));
        renderersList.add(new SubtitleRenderer(textRendererOutput, looper));
        Looper metadataLooper = handler.getLooper();
        // Four metadata renderers share the same output and looper.
        for (int i = 0; i < 4; i++) {
            renderersList.add(new MetadataRenderer(metadataRendererOutput, metadataLooper));
        }

        // Example: with tls true and no reflective extension present, the list is main video,
        // extra FFmpeg video, main audio, extra FFmpeg audio, text, subtitle, four metadata, image
        // and DRM, twelve entries; with tls false it has ten.
        renderersList.add(new ImageRenderer());
        // The DRM renderer gets a new CodecSelector built from the context, not the one read from
        // tlsVersions.
        renderersList.add(new DrmSessionRenderer(new CodecSelector(context)));
        Renderer[] renderers = (Renderer[]) renderersList.toArray(new Renderer[0]);

        ArrayList textRenderers = new ArrayList();
        // Text renderers are gathered from the finished array, so every TextRenderer added above
        // counts wherever it sits.
        for (Renderer renderer : renderers) {
            if (renderer instanceof TextRenderer) {
                textRenderers.add(renderer);
            }
        }

        // Renderers of track type 2 are wrapped together with the text renderers
        ArrayList result = new ArrayList(renderers.length);
        for (Renderer renderer : renderers) {
            // Only TextRenderer instances are collected, not SubtitleRenderer. Wrapping keeps the
            // array length and order unchanged.
            if (renderer.getTrackType() == 2 && !textRenderers.isEmpty()) {
                // Every wrapped renderer receives the same list object holding all text renderers.
                renderer = new ForwardingRenderer(renderer, textRenderers);
            }
            result.add(renderer);
        }

        return (Renderer[]) result.toArray(new Renderer[0]);
    }

    /**
     * Shows one download: the first in state 2, otherwise the first in state 0 or 7, with pause
     * and cancel actions for it. tlsVersions must hold a ServiceHost that is also an
     * IptvDownloadService.
     */
    public final void updateNotification() {
        // The snapshot read here is the one HostManager.update stored just before calling, so the
        // notification reflects that moment.
        ServiceHost host = (ServiceHost) this.tlsVersions;
        HostManager hostManager = host.manager;
        DownloadStateSnapshot state = hostManager.snapshot;
        // The cast only changes the static type; the list is the snapshot's own.
        final List<Download> downloads = (List<Download>) state.downloads;
        final int requirements = state.requirements;
        // The same object as host, viewed as IptvDownloadService, is the Context for strings,
        // intents and the builder.
        IptvDownloadService context = (IptvDownloadService) host;

        // State 2 matches media3's STATE_DOWNLOADING and 7 its STATE_RESTARTING, the constants
        // HostManager imports; 0 is media3's STATE_QUEUED.
        Download activeDownload = null;
        Iterator<Download> downloadIterator = downloads.iterator();
        while (downloadIterator.hasNext()) {
            Download candidate = downloadIterator.next();
            // The first state 2 download in list order wins, so the list order decides which of
            // several running downloads is shown.
            if (candidate.state == 2) {
                activeDownload = candidate;
                break;
            }
        }

        // Fallback to the first waiting download if nothing is currently downloading
        if (activeDownload == null) {
            Iterator<Download> waitingIterator = downloads.iterator();
            while (waitingIterator.hasNext()) {
                Download candidate = waitingIterator.next();
                if (candidate.state == 0 || candidate.state == 7) {
                    activeDownload = candidate;
                    break;
                }
            }
        }

        // Names are decoded only for the download being shown; with none, displayInfo stays null
        // and the generic title follows.
        NotificationInfo displayInfo = activeDownload != null
                ? DownloadMapper.toInfo(activeDownload.request)
                : null;

        // Count the other queued downloads
        int remainingCount = 0;
        // The isEmpty guard only skips the loop, so an empty list leaves the count at 0.
        if (!downloads.isEmpty()) {
            for (Download element : downloads) {
                // Only state 0 is counted, and the shown download is excluded, so state 7 entries
                // never add to the count. For example, states [2, 0, 0, 7] show the state 2
                // download and give remainingCount 2. An increment that wraps negative throws
                // instead of showing a bogus count.
                if (element.state == 0 && element != activeDownload && ++remainingCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        List<Object> listOfStrings = new ArrayList<>();
        List<NotificationAction> listOfStrings2 = new ArrayList<>();
        // Holds the pause and cancel actions, which are added only when a download is shown.
        List<NotificationAction> listOfNotificationCompatActions = new ArrayList<>();
        List<String> listOfStrings3 = new ArrayList<>();
        // This Notification serves only as a template. Its fields are read back into the builder
        // below, and only when, audioStreamType, icon and flags are set on it.
        Notification notification = new Notification();
        // when is recorded, but setShowWhen(false) later keeps the time from being displayed.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        // The platform's stat_sys_download drawable is the small icon, and iconLevel keeps its
        // default.
        notification.icon = android.R.drawable.stat_sys_download;

        // Each name is null when nothing is shown or the JSON lacked that key.
        Integer episode = displayInfo != null ? displayInfo.episodeNumber : null;
        String baseTitle = displayInfo != null ? displayInfo.title : null;
        Integer season = displayInfo != null ? displayInfo.seasonNumber : null;
        String title = baseTitle;

        // The episode title is used only when both episode and season are present; the series name
        // falls back to the base title. The arguments go in the order series name, episode,
        // season.
        if (episode != null && season != null) {
            String seriesName = displayInfo.seriesName != null ? displayInfo.seriesName : baseTitle;
            // With only one of episode and season present, the item's own title is used unchanged.
            title = context.getString(R.string.download_episode_title, seriesName, episode, season);
        }

        // With no download to show, or no title, the generic notification title is used.
        String finalTitle = title != null ? title : context.getString(R.string.download_notification_title);

        // The title is capped at 5120 characters; contentText gets the same cap below.
        if (finalTitle.length() > 5120) {
            // Characters 0 to 5119 are kept, so a 6000-character title is cut to 5120.
            finalTitle = finalTitle.substring(0, 5120);
        }

        // Ongoing keeps the notification from being swiped away, and only-alert-once keeps each
        // refresh after the first silent; both flags are copied into the builder below.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;

        // Tapping the notification opens MainActivity, and SINGLE_TOP reuses an instance already
        // on top instead of stacking another.
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every update reuses the same content
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // mainLine stays null when no download is shown, so only the count line, if any, appears;
        // that second line appears only when another download is queued.
        String mainLine = null;
        // Requirement bits are checked before the state, so even a running download shows the
        // waiting text while a bit is set. Bit 2 is tested first, so the Wi-Fi text wins when both
        // bits are set.
        if (activeDownload != null) {
            // Requirement bits: 2 waits for Wi-Fi, 1 waits for any network
            if ((requirements & 2) != 0) mainLine = context.getString(R.string.download_waiting_wifi);
            else if ((requirements & 1) != 0) mainLine = context.getString(R.string.download_waiting_network);
            else {
                // A queued or restarting download with all requirements met shows the queued text.
                if (activeDownload.state != 2) mainLine = context.getString(R.string.download_status_queued);
                else {
                    // Negative byte counts are shown as 0.
                    long bytesProgress = activeDownload.progress.downloadedBytes < 0 ? 0 : activeDownload.progress.downloadedBytes;
                    String sizeStr = Formatter.formatShortFileSize(context, bytesProgress);
                    long total = activeDownload.contentLength;
                    // A content length of 0 or less counts as unknown. Without a total, or with a
                    // negative percent, only the downloaded size is shown; the full progress
                    // string needs both.
                    Long totalBytes = total > 0 ? Long.valueOf(total) : null;
                    String totalStr = totalBytes != null ? Formatter.formatShortFileSize(context, totalBytes) : null;
                    float percent = activeDownload.progress.percent;
                    // NaN also fails percent >= 0, so an undefined percent falls back to the size
                    // alone.
                    Float percentFloat = percent >= 0.0f ? Float.valueOf(percent) : null;
                    // Example: percent 42.9 with 10485760 of 26214400 bytes fills the full string
                    // with 42 and both formatted sizes, while contentLength 0 leaves only the
                    // first size.
                    Integer progressPercent = percentFloat != null ? Integer.valueOf((int) percentFloat.floatValue()) : null;

                    if (progressPercent == null || totalStr == null) {
                        mainLine = sizeStr;
                    } else {
                        mainLine = context.getString(R.string.download_progress_full, progressPercent, sizeStr, totalStr);
                    }
                }
            }
        }

        // Status line and the count of further downloads, null entries skipped
        String[] displayLines = new String[]{mainLine,
                remainingCount > 0 ? context.getString(R.string.download_notification_more, Integer.valueOf(remainingCount)) : null};
        // Null lines are dropped before joining, so a single line gets no separator. With no lines
        // the text is empty and contentText becomes null.
        String displayText = JoinHelpers.joinToString(NullFilters.listOfNotNull(displayLines), " \u00b7 ", null, null, null, 62);
        // Mask 62 sets JoinHelpers' bits 2, 4 and 16, so the null prefix, postfix and truncated
        // arguments become empty, empty and "...". With no limit passed, the "..." never appears.
        CharSequence contentText = displayText.isEmpty() ? null : displayText;

        if (contentText != null && contentText.length() > 5120) {
            contentText = contentText.subSequence(0, 5120);
        }

        // These defaults give no progress bar, which a queued download, or no download, keeps.
        boolean indeterminate = false;
        int max = 0;
        int progressValue = 0;

        // Only a running download gets a bar; a queued one shows its text without one.
        if (activeDownload != null && activeDownload.state == 2) {
            float percent = activeDownload.progress.percent;
            // The test !(percent >= 0) is true for negative values and also for NaN, so an unknown
            // percent gives an indeterminate bar.
            if (!(percent >= 0.0f)) indeterminate = true;
            else {
                max = 100;
                // The cast truncates, so 42.9 becomes 42 out of a max of 100.
                progressValue = (int) percent;
            }
        }

        if (activeDownload != null) {
            // Request codes differ per download and per action. Pause uses hashCode << 1, which is
            // always even, and cancel adds 1, which is odd; for example, hashCode 5 gives 10 and
            // 11. PendingIntent matching ignores extras, so two downloads sharing a code would
            // overwrite each other's content_id under FLAG_UPDATE_CURRENT.
            String id = activeDownload.request.id;
            // Action: Pause
            listOfNotificationCompatActions.add(new NotificationAction(
                    context.getString(R.string.download_action_pause),
                    PendingIntent.getService(context, id.hashCode() << 1, new Intent(context, IptvDownloadService.class).setAction("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON").putExtra("foreground", false).putExtra("content_id", id).putExtra("stop_reason", 1), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
            ));
            // Action: Cancel
            listOfNotificationCompatActions.add(new NotificationAction(
                    context.getString(R.string.download_action_cancel),
                    PendingIntent.getService(context, (id.hashCode() << 1) + 1, new Intent(context, IptvDownloadService.class).setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD").putExtra("foreground", false).putExtra("content_id", id), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
            ));
        }

        // Apply Metadata
        Bundle root = new Bundle();
        // Posts to channel id "downloads". This Notification.Builder constructor requires API 26.
        Notification.Builder builder = new Notification.Builder(context, "downloads");
        // Template fields are copied one by one, and the fields never set on it, such as
        // contentView, tickerText and deleteIntent, pass on as null or zero.
        builder.setWhen(notification.when);
        builder.setSmallIcon(notification.icon, notification.iconLevel);
        builder.setContent(notification.contentView);
        builder.setTicker(notification.tickerText, null);
        // Vibration, lights, defaults and sound copied here are reset again further down; the
        // later calls win.
        builder.setVibrate(notification.vibrate);
        builder.setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
        // The flags set earlier become ongoing and only-alert-once here; auto-cancel and high
        // priority were never set, so both read false.
        builder.setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        builder.setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        builder.setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        builder.setDefaults(notification.defaults);
        builder.setContentTitle((CharSequence) finalTitle);
        builder.setContentText(contentText);
        builder.setContentInfo(null);
        builder.setContentIntent(pendingIntent);
        builder.setDeleteIntent(notification.deleteIntent);
        final PendingIntent fullScreenIntent = null;
        builder.setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
        builder.setNumber(0);
        // Example: a running download at 42.9 percent gives setProgress(100, 42, false), and an
        // unknown percent gives (0, 0, true), an indeterminate bar.
        builder.setProgress(max, progressValue, indeterminate);

        builder.setLargeIcon((Icon) null);

        builder.setSubText(null);
        builder.setUsesChronometer(false);
        // Priority 0 is the default; on API 26 and later the channel's importance decides instead.
        builder.setPriority(0);

        // Add Actions
        for (NotificationAction action : listOfNotificationCompatActions) {
            // NotificationAction's icon field is always null, so for pause and cancel iconCompat
            // is null, the icon block is skipped and actionIcon stays null.
            IconCompat iconCompat = action.icon;
            boolean allowGeneratedReplies = action.allowGeneratedReplies;
            Bundle actionExtras = action.extras;
            Icon actionIcon = null;
            // A platform icon (type -1) is used as is and leaves the block before tinting. Every
            // other type gets its tint list, and any non-default tint mode, copied.
            resolveIcon: {
                if (iconCompat != null) {
                    int type = iconCompat.mType;
                    switch (type) {
                        case -1:
                            actionIcon = (Icon) iconCompat.mObj1;
                            break resolveIcon;
                        case 1:
                            actionIcon = Icon.createWithBitmap((Bitmap) iconCompat.mObj1);
                            break;
                        case 2: {
                            // Resolve the package that holds the icon resource
                            String resPackage;
                            if (type == -1) {
                                Object platformIcon = iconCompat.mObj1;
                                if (Build.VERSION.SDK_INT >= 28) {
                                    resPackage = Api28Calls.getResPackage(platformIcon);
                                } else {
                                    try {
                                        resPackage = (String) platformIcon.getClass().getMethod("getResPackage").invoke(platformIcon);
                                    } catch (IllegalAccessException e) {
                                        Log.e("IconCompat", "Unable to get icon package", e);
                                        resPackage = null;
                                    } catch (InvocationTargetException e) {
                                        Log.e("IconCompat", "Unable to get icon package", e);
                                        resPackage = null;
                                    } catch (NoSuchMethodException e) {
                                        Log.e("IconCompat", "Unable to get icon package", e);
                                        resPackage = null;
                                    }
                                }
                            } else {
                                if (type != 2) {
                                    StateFailures.fail(iconCompat, "called getResPackage() on ");
                                    return;
                                }
                                String packageName = iconCompat.mString1;
                                // The resource package comes from mString1 when that is non-empty.
                                // Otherwise it is the part of the resource name before the first
                                // ':'; for example, "pkg:drawable/icon" gives "pkg".
                                resPackage = packageName != null && !TextUtils.isEmpty(packageName) ? iconCompat.mString1 : ((String) iconCompat.mObj1).split(":", -1)[0];
                            }
                            // mInt1 is the resource id within that package.
                            actionIcon = Icon.createWithResource(resPackage, iconCompat.mInt1);
                            break;
                        }
                        case 3:
                            // For data icons mInt1 and mInt2 are the offset and length within the
                            // byte array.
                            actionIcon = Icon.createWithData((byte[]) iconCompat.mObj1, iconCompat.mInt1, iconCompat.mInt2);
                            break;
                        case 4:
                            // For content-URI icons mObj1 holds the URI as a String.
                            actionIcon = Icon.createWithContentUri((String) iconCompat.mObj1);
                            break;
                        case 5:
                            actionIcon = Icon.createWithAdaptiveBitmap((Bitmap) iconCompat.mObj1);
                            break;
                        case 6:
                            // Below API 30 a file-URI icon is rejected, since no Context is
                            // available here to resolve it.
                            if (Build.VERSION.SDK_INT < 30) {
                                String message = "Context is required to resolve the file uri of the icon: " + iconCompat.getUri();
                                throw new IllegalArgumentException(message);
                            }
                            actionIcon = IconApi30.createWithAdaptiveBitmapContentUri(iconCompat.getUri());
                            break;
                        default:
                            // ArgumentFailures.fail always throws, so the return after it is never
                            // reached.
                            ArgumentFailures.fail("Unknown type");
                            return;
                    }
                    ColorStateList tintList = iconCompat.mTintList;
                    if (tintList != null) {
                        actionIcon.setTintList(tintList);
                    }
                    PorterDuff.Mode tintMode = iconCompat.mTintMode;
                    // The mode is copied only when it differs from SRC_IN, IconCompat's default.
                    if (tintMode != IconCompat.DEFAULT_TINT_MODE) {
                        actionIcon.setTintMode(tintMode);
                    }
                }
            }

            // The platform action takes the possibly null icon together with the title and the
            // pending intent.
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(actionIcon, action.title, action.actionIntent);
            // Copying the extras leaves the action's own Bundle untouched by the puts below.
            Bundle actionBundle = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
            // The android.support.* extras carry the action fields under the compat key names.
            actionBundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);

            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);
            // Semantic action 0 is also set on the builder from API 28 by Api28Calls.configure.
            actionBundle.putInt("android.support.action.semanticAction", 0);
            if (Build.VERSION.SDK_INT >= 28) Api28Calls.configure(actionBuilder);
            if (Build.VERSION.SDK_INT >= 29) BuilderApi29.apply(actionBuilder);
            if (Build.VERSION.SDK_INT >= 31) ActionApi31.apply(actionBuilder);
            if (Build.VERSION.SDK_INT >= 37) {
                ActionApi37.applyFirst(actionBuilder);
                ActionApi37.applySecond(actionBuilder);
            }

            actionBundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            actionBuilder.addExtras(actionBundle);
            // Actions are added in list order, so pause appears before cancel.
            builder.addAction(actionBuilder.build());
        }

        // Additional Builder Settings
        builder.setShowWhen(false);
        builder.setLocalOnly(false);
        builder.setGroup(null);
        builder.setSortKey(null);
        builder.setGroupSummary(false);
        // "progress" is the platform's category for the progress of a long-running operation.
        builder.setCategory("progress");
        builder.setColor(0);
        // Visibility 0 is the platform's private visibility, which hides the content on a secure
        // lock screen.
        builder.setVisibility(0);
        builder.setPublicVersion(null);
        builder.setSound(notification.sound, notification.audioAttributes);

        List<String> finalPeopleList = listOfStrings3;
        // Below API 28 any entry in listOfStrings throws UnsupportedOperationException through
        // PersonSupport; otherwise the person strings are rebuilt as a duplicate-free list in
        // their first-seen order.
        if (Build.VERSION.SDK_INT < 28) {
            List<Object> legacyPeople = new ArrayList<>(listOfStrings.size());
            Iterator<Object> personIterator = listOfStrings.iterator();
            if (personIterator.hasNext()) {
                personIterator.next();
                PersonSupport.unsupported();
                return;
            }
            // legacyPeople goes in first, then the person strings, each value kept at its first
            // position, so ["a", "b", "a"] gives ["a", "b"].
            CompactSet combined = new CompactSet(finalPeopleList.size() + legacyPeople.size());
            combined.addAll(legacyPeople);
            combined.addAll(finalPeopleList);
            finalPeopleList = new ArrayList<String>(combined);
        }

        if (!finalPeopleList.isEmpty()) {
            for (String person : finalPeopleList) builder.addPerson(person);
        }

        Bundle extras2 = null;
        // The car extensions bundle is built only when there are invisible actions; otherwise the
        // extras passed to the builder stay null.
        if (listOfStrings2.size() > 0) {
            extras2 = new Bundle();
            // extras2 was just created, so getBundle returns null and a new extensions bundle is
            // made.
            Bundle extBundle = extras2.getBundle("android.car.EXTENSIONS");
            if (extBundle == null) extBundle = new Bundle();
            Bundle copyBundle = new Bundle(extBundle);
            Bundle invisibleActions = new Bundle();
            for (int i = 0; i < listOfStrings2.size(); i++) {
                // Invisible actions are keyed by their index as a string: "0", "1" and so on.
                String key = Integer.toString(i);
                NotificationAction action = listOfStrings2.get(i);
                Bundle actionBundle2 = new Bundle();
                // Only a resource icon carries an id through getResId; without an icon, 0 is
                // stored.
                int icon = action.icon != null ? action.icon.getResId() : 0;
                actionBundle2.putInt("icon", icon);
                actionBundle2.putCharSequence("title", action.title);
                actionBundle2.putParcelable("actionIntent", action.actionIntent);
                Bundle bundle5 = action.extras != null ? new Bundle(action.extras) : new Bundle();
                bundle5.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies);
                actionBundle2.putBundle("extras", bundle5);
                actionBundle2.putParcelableArray("remoteInputs", null);
                actionBundle2.putBoolean("showsUserInterface", action.showsUserInterface);
                actionBundle2.putInt("semanticAction", 0);
                invisibleActions.putBundle(key, actionBundle2);
            }
            extBundle.putBundle("invisible_actions", invisibleActions);
            copyBundle.putBundle("invisible_actions", invisibleActions);
            extras2.putBundle("android.car.EXTENSIONS", extBundle);
            root.putBundle("android.car.EXTENSIONS", copyBundle);
        }
        // With no invisible actions this passes null.
        builder.setExtras(extras2);

        // The remaining setters write their null or zero defaults explicitly.
        builder.setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(0);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(0);
        // These calls clear the alert settings taken from the template earlier. Because they run
        // later, their values replace those.
        builder.setSound(null);
        builder.setDefaults(0);
        builder.setLights(0, 0, 0);
        builder.setVibrate(null);

        // API level specific notification settings
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 28 the same check runs again, so an entry in listOfStrings throws there too.
        if (sdkInt >= 28) {
            Iterator<Object> personIterator = listOfStrings.iterator();
            if (personIterator.hasNext()) {
                personIterator.next();
                PersonSupport.unsupported();
                return;
            }
        }
        if (sdkInt >= 29) {
            // From API 29 the system may attach its own contextual actions to this notification.
            BuilderApi29.applyNotification(builder);
            BuilderApi29.applyExtras(builder);
        }
        if (sdkInt >= 36) {
            BuilderApi36.apply(builder);
        }

        // The notification is built once per update, after every setter above, and is then posted
        // or used to enter the foreground.
        Notification finalNotification = builder.build();

        boolean mIsForeground = this.supportsTlsExtensions;
        ServiceHost service = (ServiceHost) this.tlsVersions;
        // Here supportsTlsExtensions is the "already in foreground" flag. The first call starts
        // the service in the foreground and sets it; later calls only re-post through
        // NotificationManager. Both paths use id 464, so each update replaces the same
        // notification instead of adding a new one.
        if (!mIsForeground) {
            String utilTag = LogTags.TAG;
            // From API 29 the foreground start goes through media3's Util with the dataSync type;
            // below that the plain startForeground call is used.
            if (sdkInt >= 29) {
                try {
                    // A RuntimeException is logged with a hint about the service declaration and
                    // then rethrown, so the caller still sees the failure.
                    ForegroundServices.start(service, finalNotification);
                } catch (RuntimeException e) {
                    Logger.warn("Util", "The service must be declared with a foregroundServiceType that includes dataSync");
                    throw e;
                }
            } else {
                service.startForeground(464, finalNotification);
            }
            // This flag is set only after the start call returns. If starting throws, the flag
            // stays false and the next update tries again.
            this.supportsTlsExtensions = true;
        } else {
            // NotificationManager is looked up again on each update rather than kept.
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(464, finalNotification);
        }

        // While tls is true the refresh repeats. Every pending callback and message on the Handler
        // in cipherSuites is cleared before Retry is posted for 1000 ms later, so at most one
        // refresh is queued.
        if (this.tls) {
            ((Handler) this.cipherSuites).removeCallbacksAndMessages(null);
            ((Handler) this.cipherSuites).postDelayed(new Retry(this, (byte) 19), 1000L);
        }
    }

    /**
     * This constructor leaves every field at its default, tls false included. Cipher suites and
     * TLS versions are then rejected, and no extension renderers load.
     */
    public DownloadNotificationUpdater(int flags) {
    }
}
