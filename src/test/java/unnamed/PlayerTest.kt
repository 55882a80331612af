/*
 * Drives PlayerActivity and its view model under Robolectric against a local ProviderServer
 * serving a live channel, a movie and series episodes. synced starts the server, builds a
 * logged-in IptvApp and waits until channel 101 is stored. opened then starts the activity with
 * the request encoded in its intent. Tests find views by text or content description and poll the
 * main looper with settle or settleUntil until a condition holds. stop undoes process-wide state:
 * the server, the download service with media3's download manager helpers, and the activity client
 * controller that pictureInPictureParams replaces.
 */
package unnamed

import android.app.ActivityClient
import android.app.IActivityClientController
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Rational
import android.view.WindowInsets
import android.view.WindowInsetsController
import java.lang.reflect.Proxy
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.data.download.IptvDownloadService
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import java.io.IOException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The player through PlayerActivity, with a live channel of the provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Built here but only started by synced, which also sets started, so stop shuts down only a
     * server that was run.
     */
    private val provider = ProviderServer("ayse", "gizli", false)

    private var started = false

    @After
    fun stop() {
        if (started) provider.stop()
        // media3 keeps the first service's download manager for the process; the next test's app has its own.
        downloadService?.destroy()
        DownloadService.clearDownloadManagerHelpers()
        // Removes the proxy controller that pictureInPictureParams installs, so it cannot reach
        // later tests in the same process.
        ActivityClient.setActivityClientController(null)
    }

    private fun synced(): IptvApp {
        started = true
        val app = startedWithAccount(provider.start())
        // Room for the downloads: Robolectric reads no free space unless told, and the low-storage
        // check would stop a download the tests deliver the service's intents for.
        ShadowStatFs.registerStats(java.io.File(app.filesDir, "downloads"), 1_000_000, 1_000_000, 1_000_000)
        // The startup sync has stored the channel the request names.
        runBlocking { withTimeout(10_000) { while (app.container.contentRepository().findLiveChannel(101) == null) delay(50) } }
        return app
    }

    @Test
    fun aLiveChannelPlaysInThePlayer() {
        val activity = opened(LiveRequest(101))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        // The silent stream is short, so the live end may follow at once: the ready state is seen
        // in what it leaves, the channel whose guide is loaded once ready.
        val shown = settle(screen) { player.epgChannelId == 101L }
        assertEquals(101L, player.epgChannelId)
        assertTrue(shown, shown.contains("Haber 1"))
        // Back leaves the player: released, the activity finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.released && activity.isFinishing)
    }

    @Test
    fun theChannelListSwitchesToTheChannelPickedInAGroup() {
        val activity = opened(LiveRequest(101))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        // Matches the TextView's text exactly and clicks the TextView itself, not its parent
        // layout.
        fun tap(text: String) = views(screen).first { it is android.widget.TextView && it.text == text }.performClick()
        // The channels button (its icon is the clickable layout's child) opens the list on all channels.
        settle(screen, "[icon Kanallar]")
        (views(screen).first { it.contentDescription == "Kanallar" }.parent as View).performClick()
        // Both group names printed together mean the group list has loaded.
        settle(screen, "Haber Spor")
        tap("Spor")
        // The Spor group's channels replace all channels: Haber 1 is left only as the title.
        settle(screen) { "[button] Spor 1" in it && "[button] Haber 1\n" !in it }
        tap("Spor 1")
        val request = player.request as LiveRequest
        // Picking from a group switches the request to the picked stream, 102, with that group's
        // category, 2.
        assertEquals(102L to 2L, request.channelId to request.categoryId)
        // The player now holds the Spor group's channels, and the list is closed.
        settle(screen) { player.channelList != null }
        // The player keeps the group's channels in the order the list showed them.
        assertEquals(listOf(102L, 103L), player.channelList!!.channels.map { it.streamId })
        // Picking a channel also clears the selected group, which is what closes the list.
        assertEquals(null, activity.getPlayerViewModel().selectedGroup.value)
    }

    @Test
    fun theGuideButtonShowsTheLiveChannelsNowAndNext() {
        val activity = opened(LiveRequest(101))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        // The guide button has nothing to show until the prepared state carries an epg. The safe
        // cast keeps the predicate false while the content is in any other state.
        settle(screen) { (state(player).content as? PreparedState)?.epg != null }
        iconButton(screen, "Yayın akışı").performClick()
        // The stand-in's hour-long programmes, their titles decoded: one now, the following one next.
        val shown = settle(screen, "Sonra: ").lines()
        // single fails when the line is missing or printed twice.
        val now = shown.single { it.startsWith("Şimdi: ") }
        val next = shown.single { it.startsWith("Sonra: ") }
        val titles = ProviderServer.PROGRAMMES.toList()
        // substring(13) cuts the same fixed-length lead from both lines, leaving the titles. The
        // next title must follow the current one in PROGRAMMES and wrap around: with four titles,
        // index 3 is followed by 0.
        assertEquals((titles.indexOf(now.substring(13)) + 1) % titles.size, titles.indexOf(next.substring(13)))
    }

    /** PlayerActivity started, after a sync, as the screens start it: with the request in its intent. */
    private fun opened(request: PlaybackRequest, app: IptvApp = synced()): PlayerActivity = started(request, app).get()

    /**
     * Returns the controller so a test can drive the lifecycle (pause, stop). The synced() default
     * is evaluated only when no app is passed.
     */
    private fun started(request: PlaybackRequest, app: IptvApp = synced()): ActivityController<PlayerActivity> {
        // The request is serialized with PlaybackRequest's serializer in PlaybackRequests.format
        // and carried under PlaybackRequests.EXTRA.
        val intent = Intent(app, PlayerActivity::class.java)
            .putExtra(PlaybackRequests.EXTRA, PlaybackRequests.format.encodeToString(PlaybackRequest.serializer(), request))
        // setup runs the activity through create, start, postCreate, resume and visible before the
        // test touches it.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    @Test
    fun theSystemBarsStayHiddenAndComeBackHiddenWhenTheWindowRegainsFocus() {
        val activity = opened(MovieRequest(201))
        val bars = activity.window.insetsController!!
        // Infix and binds tighter than ==, so the requested types are masked to the status and
        // navigation bars first, then compared with zero.
        fun hidden() = bars.requestedVisibleTypes and (WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()) == 0
        assertTrue(hidden())
        // A swipe from the edge shows them for a while.
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.systemBarsBehavior)
        // Showing the bars by hand and then handing the window focus back must leave them hidden
        // again.
        bars.show(WindowInsets.Type.systemBars())
        activity.onWindowFocusChanged(true)
        assertTrue(hidden())
    }

    /** The picture-in-picture params the activity hands the system, in order (on a device that offers picture-in-picture). */
    private fun pictureInPictureParams(): List<PictureInPictureParams> {
        val handed = mutableListOf<PictureInPictureParams>()
        // Without this feature flag the package manager reports no picture-in-picture support.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // A dynamic proxy takes the place of the activity client controller. It records the params
        // of every setPictureInPictureParams call, taken from the second argument. Every other
        // call gets false when it returns a boolean and null otherwise.
        ActivityClient.setActivityClientController(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IActivityClientController::class.java)) { _, method, args ->
            if (method.name == "setPictureInPictureParams") handed += args[1] as PictureInPictureParams
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as IActivityClientController)
        // The list is empty when returned and fills as the activity calls the proxy later.
        return handed
    }

    @Test
    fun aReadyMovieEntersPictureInPictureAt16By9WithTheSystemBrightnessUntilItComesBack() {
        // The proxy goes in before the activity is built, so its first calls are recorded.
        val handed = pictureInPictureParams()
        val controller = started(MovieRequest(201))
        val activity = controller.get()
        val player = activity.getPlayerViewModel().player
        // Once the movie is ready, the params let the system enter picture-in-picture as the user
        // leaves (auto-enter, API 31 and up), at 16:9 for a stream without video.
        settle(activity.findViewById<View>(android.R.id.content)!!) { handed.any { it.isAutoEnterEnabled } }
        val params = handed.first { it.isAutoEnterEnabled }
        // 1777/1000 is 16:9 to three decimals: 16/9 is about 1.7778, and 1777 over 1000 cuts it to
        // 1.777.
        assertEquals(Rational(1777, 1000), params.aspectRatio)
        // A custom brightness gives way to the system's in picture-in-picture and comes back after,
        // with the bars hidden again.
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = 0.4f }
        val bars = activity.window.insetsController!!
        assertTrue(activity.enterPictureInPictureMode(params))
        activity.onPictureInPictureModeChanged(true, Configuration())
        // -1 is the window's no-override value, so the system brightness applies while in
        // picture-in-picture.
        assertEquals(-1f, activity.window.attributes.screenBrightness)
        bars.show(WindowInsets.Type.systemBars())
        activity.onPictureInPictureModeChanged(false, Configuration())
        assertEquals(0.4f, activity.window.attributes.screenBrightness)
        // After leaving, the status bar is not among the requested visible types even though it
        // was shown just before.
        assertEquals(0, bars.requestedVisibleTypes and WindowInsets.Type.statusBars())
        // Closing the picture-in-picture window stops the activity in it: the player ends with its task.
        activity.onPictureInPictureModeChanged(true, Configuration())
        // pause then stop while in picture-in-picture stands for the user closing that window.
        controller.pause().stop()
        assertTrue(player.released && activity.isFinishing)
    }

    @Test
    fun pictureInPictureShowsOnlyTheVideo() {
        val activity = opened(MovieRequest(201))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        // The seek label marks the controls as drawn before picture-in-picture is entered.
        settle(screen, "10 sn ileri")
        activity.onPictureInPictureModeChanged(true, Configuration())
        // Nothing but the video: no text and no control.
        assertEquals("", settle(screen) { it.isEmpty() })
        // Exactly one PlayerVideoView stays in the tree while nothing else prints.
        assertEquals(1, views(screen).count { it is PlayerVideoView })
        activity.onPictureInPictureModeChanged(false, Configuration())
        // Leaving picture-in-picture brings back both the controls and the title.
        assertTrue(settle(screen, "10 sn ileri").contains("Uzak Yol"))
    }

    /**
     * Assumes the player's uiState holds a PlayerUiState; the cast throws otherwise.
     */
    private fun state(player: StreamPlayer) = player.uiState.value as PlayerUiState

    /** The movie's screen with the speed panel open: the speed button is the screen's first clickable layout. */
    private fun speedPanel(activity: PlayerActivity): View {
        val screen = activity.findViewById<View>(android.R.id.content)!!
        settle(screen, "Uzak Yol")
        // Relies on the speed button being the first clickable view that is not a TextView.
        views(screen).first { it.hasOnClickListeners() && it !is android.widget.TextView }.performClick()
        // The highest option being printed means the panel is open.
        settle(screen, "2,5x")
        return screen
    }

    @Test
    fun theSpeedPanelsChoiceSetsTheMoviesSpeed() {
        val activity = opened(MovieRequest(201))
        val screen = speedPanel(activity)
        // Taps the option whose text is exactly 2x.
        views(screen).first { it is android.widget.TextView && it.text == "2x" }.performClick()
        val shown = settle(screen) { activity.getPlayerViewModel().session.engine.playbackParameters.speed == 2f }
        assertEquals(2f, activity.getPlayerViewModel().session.engine.playbackParameters.speed)
        // The badge shows the chosen speed.
        assertTrue(shown, shown.contains("2x"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSpeedSlidersDragSetsTheSpeedAndItsThumbFollows() {
        val activity = opened(MovieRequest(201))
        val screen = speedPanel(activity)
        // The slider is the Canvas node: its background draws it.
        val slider = views(screen).first { it.background?.javaClass?.enclosingClass == wf2::class.java }
        val dp = slider.resources.displayMetrics.density
        // The 2,5x tick lies three quarters along the track, which is inset 16dp at each end.
        val x = 16 * dp + 0.75f * (slider.width - 32 * dp)
        val now = SystemClock.uptimeMillis()
        // A single ACTION_MOVE, with down time and event time both now, is sent at the tick; no
        // DOWN or UP accompanies it.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 10f, 0))
        settle(screen) { activity.getPlayerViewModel().session.engine.playbackParameters.speed == 2.5f }
        assertEquals(2.5f, activity.getPlayerViewModel().session.engine.playbackParameters.speed)
        // The thumb (accent) sits on that tick; past the halo the track is unfilled.
        val bitmap = Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888)
        slider.draw(Canvas(bitmap))
        // The expected ARGB values are Long literals, hence toInt for the comparison with
        // getPixel. The first pixel, 7dp right of the tick at 22dp down, lies on the thumb; the
        // second, 25dp right, is past the halo.
        assertEquals(0xFF6750A4.toInt(), bitmap.getPixel((x + 7 * dp).toInt(), (22 * dp).toInt()))
        assertEquals(0xFFE7E0EC.toInt(), bitmap.getPixel((x + 25 * dp).toInt(), (22 * dp).toInt()))
    }

    @Test
    fun theControlBarPlaysPausesAndSeeksTheMovie() {
        val activity = opened(MovieRequest(201))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val engine = activity.getPlayerViewModel().session.engine
        // A button is the clickable layout around its label.
        fun label(text: String) = views(screen).firstOrNull { it is android.widget.TextView && it.text == text }
        fun tap(text: String) = (label(text)!!.parent as View).performClick()
        // Ten seconds forward takes the one-second movie to its end; the end is seen once the
        // sink has played out, by the player's clock, which is Robolectric's and moves when told.
        val ended = androidx.media3.common.Player.STATE_ENDED
        // The seek is tapped only once the engine is ready or already ended, so it acts on a
        // prepared movie.
        settle(screen) { engine.playbackState == androidx.media3.common.Player.STATE_READY || engine.playbackState == ended }
        tap("10 sn ileri")
        // Each poll moves the fake clock by 100 ms so the audio sink can play out. The loop ends
        // once the engine has ended and the button reads Oynat again.
        settle(screen) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); engine.playbackState == ended && label("Oynat") != null }
        // The position must be within 50 ms of the duration.
        assertTrue(engine.playbackState == ended && engine.currentPosition >= engine.duration - 50)
        // At the end, Oynat plays it again: the bar's state is playing at once, and the same button
        // then pauses (both checked before the next frame, which may already see the short replay end).
        tap("Oynat")
        // Checked before the looper runs again, since the short replay may end on the next frame.
        assertTrue(state(activity.getPlayerViewModel().player).isPlaying)
        tap("Oynat")
        assertEquals(false, engine.playWhenReady)
    }

    @Test
    fun duraklatPausesALiveChannelAndOynatRestartsItFromTheSource() {
        val activity = opened(LiveRequest(101))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val engine = activity.getPlayerViewModel().session.engine
        val player = activity.getPlayerViewModel().player
        // The play/pause button: the clickable layout around its label, Duraklat while playing.
        fun tap() = (views(screen).first { it is android.widget.TextView && (it.text == "Duraklat" || it.text == "Oynat") }.parent as View).performClick()
        // The one-second silent stream ends at once; its reconnect waits for the player's clock,
        // which stands still here, so the bar offers Oynat.
        settle(screen) { player.livePlaybackStarted && !state(player).isPlaying }
        // Oynat restarts it from the source, playing at once; Duraklat, tapped before the looper
        // runs again, pauses it.
        tap()
        // Restarting prepares the source again, so the engine is no longer idle and plays at once.
        assertTrue(engine.playWhenReady && engine.playbackState != androidx.media3.common.Player.STATE_IDLE && state(player).isPlaying)
        tap()
        // Tapped before the looper runs, the second tap pauses the restarted stream.
        assertFalse(engine.playWhenReady)
        // The next tap restarts it again.
        tap()
        assertTrue(engine.playWhenReady)
    }

    @Test
    fun aLiveChannelWhoseStreamStopsAnsweringEndsInAShownErrorAndTheAppRuns() {
        val activity = opened(LiveRequest(101))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        settle(screen) { player.livePlaybackStarted }
        provider.stop()
        // The server is now down, so stop must not stop it again.
        started = false
        // The reconnects back off by the player's clock, moved on here, until they run out.
        settle(screen) { ShadowSystemClock.advanceBy(Duration.ofMillis(500)); state(player).status is ErrorState }
        val failure = (state(player).status as ErrorState).cause
        // A stopped server may surface as either failure, so both are accepted and the expected
        // line follows from which one it was.
        assertTrue(failure == NetworkError || failure == SourceError)
        // The screen names it in a line, with Oynat.
        val line = if (failure == NetworkError) "Yayına bağlanılamadı. İnternet bağlantınızı kontrol edin." else "Yayın oynatılamıyor."
        val shown = settle(screen, line)
        assertTrue(shown, line in shown && "Oynat" in shown)
        // The error stays on the player screen; the activity does not finish.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withHlsChosenALiveChannelPlaysTheProvidersPlaylistThroughMedia3sHlsSource() {
        val app = synced()
        // Set before the activity opens, so the player reads the HLS choice for this channel.
        runBlocking { (app.container.settings.value as SettingsRepository).setLiveFormat(LiveFormat.HLS) }
        val activity = opened(LiveRequest(101), app)
        val engine = activity.getPlayerViewModel().session.engine
        // The playlist is read (the manifest) and its MP3 segment loaded (its audio track).
        settle(activity.findViewById<View>(android.R.id.content)!!) { engine.currentTracks.groups.isNotEmpty() }
        // An HlsManifest means the playlist went through media3's HLS source.
        assertTrue(engine.currentManifest is androidx.media3.exoplayer.hls.HlsManifest)
        assertEquals("audio/mpeg", engine.currentTracks.groups.single().getTrackFormat(0).sampleMimeType)
    }

    /** The bar's icon button with that description: the clickable layout around the icon. */
    private fun iconButton(screen: View, description: String) = views(screen).first { it.contentDescription == description }.parent as View

    @Test
    fun theTracksPanelsChoicesReachTheEnginesParameters() {
        val activity = opened(MovieRequest(201))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val engine = activity.getPlayerViewModel().session.engine
        iconButton(screen, "Ses ve altyazı").performClick()
        // The silent movie's one audio track, numbered and mono; no subtitles (Kapalı) and automatic quality.
        val shown = settle(screen, "İz 1 (Mono)")
        assertTrue(shown, shown.contains("● Kapalı") && shown.contains("● Otomatik"))
        // endsWith matches the row whatever selection mark precedes its label.
        views(screen).first { it is android.widget.TextView && it.text.endsWith("İz 1 (Mono)") }.performClick()
        settle(screen) { engine.trackSelectionParameters.overrides.isNotEmpty() }
        // Choosing the track adds a single override, and it is for the audio track type.
        assertEquals(androidx.media3.common.C.TRACK_TYPE_AUDIO, engine.trackSelectionParameters.overrides.keys.single().type)
        // Kapalı turns the subtitles off.
        views(screen).first { it is android.widget.TextView && it.text == "● Kapalı" }.performClick()
        // Kapalı adds the text type to the disabled track types.
        assertTrue(androidx.media3.common.C.TRACK_TYPE_TEXT in engine.trackSelectionParameters.disabledTrackTypes)
    }

    @Test
    fun theChosenAudioLanguageAndBufferSizeAreInTheEnginesParametersWhenAMoviePlays() {
        // Both settings are written before the movie opens, so the engine is built with them.
        val settings = (RuntimeEnvironment.getApplication() as IptvApp).container.settings.value as SettingsRepository
        runBlocking {
            settings.setAudioLanguage(LanguageOption.TURKISH)
            settings.setBufferMode(BufferMode.LARGE)
        }
        val activity = opened(MovieRequest(201))
        val model = activity.getPlayerViewModel()
        val engine = model.session.engine
        settle(activity.findViewById<View>(android.R.id.content)!!) { engine.playbackState == Player.STATE_READY || engine.playbackState == Player.STATE_ENDED }
        assertEquals(listOf("tr"), engine.trackSelectionParameters.preferredAudioLanguages)
        // Büyük starts once 5 s are buffered: 4 s are not enough (the default, Normal, starts at 2,5 s).
        val buffered = LoadControl.Parameters(PlayerId.UNSET, Timeline.EMPTY, MediaSource.MediaPeriodId(Any()), 0, 4_000_000, 1f, true, false, C.TIME_UNSET, C.TIME_UNSET)
        assertFalse(model.loadControl.shouldStartPlayback(buffered))
    }

    @Test
    fun theStreamInfoPanelShowsTheAudioFormat() {
        val activity = opened(MovieRequest(201))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val engine = activity.getPlayerViewModel().session.engine
        // The panel reads the details as it opens: once the audio format is known (it stays after the end).
        settle(screen) { engine.audioFormat != null }
        iconButton(screen, "Yayın bilgisi").performClick()
        // 128 kbps is the movie's audio bit rate; the resolution shows a dash because the stream
        // has no video.
        val shown = settle(screen, "Ses bit hızı: 128 kbps")
        assertTrue(shown, shown.contains("Ses bit hızı: 128 kbps") && shown.contains("Çözünürlük: —"))
    }

    @Test
    fun theAspectPanelsChoiceIsStoredAsTheVodAspect() {
        val activity = opened(MovieRequest(201))
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val settings = activity.getPlayerViewModel().player.services.settings
        iconButton(screen, "Görüntü oranı").performClick()
        settle(screen, "● Sığdır")
        views(screen).first { it is android.widget.TextView && it.text == "● Sığdır" }.performClick()
        // A movie's choice goes to the VOD setting, not the live one.
        settleUntil { runBlocking { settings.dataStore.data.first() }[SettingsRepository.vodAspectKey] != null }
        val stored = runBlocking { settings.dataStore.data.first() }
        // The choice is stored under its enum name.
        assertEquals("FIT", stored[SettingsRepository.vodAspectKey])
        assertEquals(null, stored[SettingsRepository.liveAspectKey])
    }

    @Test
    fun theEngineDrawsIntoTheVideoViewSizedByTheVideoWithTheStoredSubtitleStyle() {
        val app = synced()
        // Written before the movie opens, so the video view starts with that subtitle style.
        runBlocking { (app.container.settings.value as SettingsRepository).setSubtitleStyle(SubtitleStyle(outline = false)) }
        val activity = opened(MovieRequest(201), app)
        val screen = activity.findViewById<View>(android.R.id.content)!!
        settle(screen, "Uzak Yol")
        val video = views(screen).filterIsInstance<PlayerVideoView>().single()
        // The engine holds the surface's callback: it draws there once the surface exists.
        assertTrue(shadowOf(video.surface).fakeSurfaceHolder.callbacks.isNotEmpty())
        // A 2.4:1 picture, as the engine reports it, fits the frame's width (FIT, the VOD setting).
        activity.getPlayerViewModel().player.playerContext.playerListener.onVideoSizeChanged(androidx.media3.common.VideoSize(1920, 800))
        val square = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // The frame is measured again on every poll until its height is no longer the full 1000.
        // With 1920/800 = 2.4 and the width fitted at 1000, the height is 1000 / 2.4 ≈ 416.7,
        // truncated to 416.
        settle(screen) { video.frame.measure(square, square); video.frame.measuredHeight != 1000 }
        assertEquals(1000 to 416, video.frame.measuredWidth to video.frame.measuredHeight)
        // The subtitles are drawn white, without the outline the stored style turned off.
        val style = androidx.media3.ui.SubtitleView::class.java.getDeclaredField("style").apply { isAccessible = true }.get(video.subtitles)
            as androidx.media3.ui.CaptionStyleCompat
        assertEquals(android.graphics.Color.WHITE to androidx.media3.ui.CaptionStyleCompat.EDGE_TYPE_NONE, style.foregroundColor to style.edgeType)
    }

    @Test
    fun theDownloadControlQueuesTheMovieWhichThenDownloads() {
        val activity = opened(MovieRequest(201))
        val app = activity.application as IptvApp
        // Wi-Fi-only is turned off so the download is not held back by the network kind.
        runBlocking { (app.container.settings.value as SettingsRepository).setDownloadWifiOnly(false) }
        validateNetwork(app)
        val screen = activity.findViewById<View>(android.R.id.content)!!
        settle(screen, "İndir")
        (views(screen).first { it is android.widget.TextView && it.text == "İndir" }.parent as View).performClick()
        // The queued download is an intent to the download service (after the pause the streaming
        // movie asked for), which runs it to its end.
        val controller = app.container.downloadManagerController()
        // Each poll delivers any pending service intents, so the queued download reaches the
        // service.
        settle(screen) { deliver(app); controller.downloadList.value.orEmpty().isNotEmpty() }
        // done holds once the list has a single entry whose a equals the movie's DownloadItem and
        // whose b is the DownloadDone object.
        val done = { controller.downloadList.value?.singleOrNull()?.let { it.a == DownloadItem(DownloadType.MOVIE, 201, "mp4", "Uzak Yol") && it.b === DownloadDone } == true }
        // The streaming movie pauses the downloads until it has been closed for 15 s.
        activity.onBackPressedDispatcher.onBackPressed()
        // Moves the main looper's clock by 15 s, the time the downloads stay paused after the
        // player closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        deliver(app)
        settle(screen) { done() }
        assertTrue(controller.downloadList.value.toString(), done())
        // The finished download is offered for removal where the movie plays from it.
        val again = Robolectric.buildActivity(PlayerActivity::class.java, activity.intent).setup().get()
        assertTrue(settle(again.findViewById<View>(android.R.id.content)!!, "Sil").contains("Sil"))
    }

    @Test
    fun aQueuedDownloadWaitsWhileALiveChannelPlaysAndGoesOn15SecondsAfterThePlayerCloses() {
        val activity = opened(LiveRequest(101))
        val app = activity.application as IptvApp
        val screen = activity.findViewById<View>(android.R.id.content)!!
        runBlocking { (app.container.settings.value as SettingsRepository).setDownloadWifiOnly(false) }
        validateNetwork(app)
        val controller = app.container.downloadManagerController()
        val manager = controller.downloadManager.manager
        // The channel's stream asks the download service to pause the downloads, then a movie is queued.
        settle(screen) { shadowOf(app).peekNextStartedService() != null }
        runBlocking { controller.prepareDownload(DownloadItem(DownloadType.MOVIE, 201, "mp4")) }
        deliver(app)
        val status = { controller.downloadList.value?.singleOrNull()?.b }
        settle(screen) { status() != null }
        // The movie is queued while the manager's downloads are paused.
        assertTrue(status().toString(), manager.downloadsPaused && status() is DownloadQueued)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        deliver(app)
        // At 14 s the downloads are still paused.
        assertTrue(manager.downloadsPaused)
        // 15 s after the player closed, the download goes on to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        deliver(app)
        settle(screen) { status() === DownloadDone }
        assertEquals(DownloadDone, status())
    }

    /**
     * Kept across deliver calls so every intent reaches the same service; destroyed in stop.
     */
    private var downloadService: ServiceController<IptvDownloadService>? = null

    /** Hands the download service the intents the app has sent it, in order, as the system does. */
    private fun deliver(app: IptvApp) {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // The first intent creates the service; later intents reuse it.
            val service = downloadService ?: Robolectric.buildService(IptvDownloadService::class.java, intent).create()
            // startCommand with flags 0 and start id 0 runs the command and returns the same
            // controller.
            downloadService = service.withIntent(intent).startCommand(0, 0)
        }
    }

    @Test
    fun aCatchUpStartsAtItsTimeInTheServersTimeZone() {
        val device = java.util.TimeZone.getDefault()
        // The device zone is set to UTC so the URL depends only on the server's zone; it is
        // restored in finally.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        try {
            val player = PlayerViewModel.create(synced()).player
            // 09:00 UTC is 12:00 on the provider's clock (its login answer names Europe/Istanbul).
            player.open(ArchiveRequest(101, "Sabah Haberleri", java.time.Instant.parse("2026-12-15T09:00:00Z").epochSecond, 60))
            settleUntil { player.currentSource != null }
            assertTrue(player.currentSource!!.url, player.currentSource!!.url.endsWith("/timeshift/ayse/gizli/60/2026-12-15:12-00/101.ts"))
        } finally {
            java.util.TimeZone.setDefault(device)
        }
    }

    @Test
    fun aStoredMovieIsOfferedForResumeBetweenTenSecondsAndNinetyFivePercent() {
        val app = synced()
        val player = PlayerViewModel.create(app).player
        val services = player.services
        val movie = PlayableItem(ContentType.MOVIE, 201, "Uzak Yol", null, "mp4")
        // 20 s of 100 s lies between the 10 s minimum and 95 %, so it is offered.
        runBlocking { services.saveProgress(movie, 20_000, 100_000) }
        player.open(MovieRequest(201))
        settleUntil { state(player).resumeOffer != null }
        assertEquals(20_000L, state(player).resumeOffer)
        // Near the end nothing is offered and the movie plays from the start.
        runBlocking { services.saveProgress(movie, 96_000, 100_000) }
        player.open(MovieRequest(201))
        settleUntil { player.currentSource != null }
        assertEquals(null, state(player).resumeOffer)
        // Playing from the start uses the plain movie URL.
        assertTrue(player.currentSource!!.url.endsWith("/movie/ayse/gizli/201.mp4"))
    }

    @Test
    fun theResumeOfferStartsTheMovieWhereItWasLeftOrFromTheStart() {
        val app = synced()
        val movie = PlayableItem(ContentType.MOVIE, 201, "Uzak Yol", null, "mp4")
        // A separate Services over the same container writes the progress the player will read.
        runBlocking { Services(app.container).saveProgress(movie, 20_000, 100_000) }
        val activity = opened(MovieRequest(201), app)
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        val engine = activity.getPlayerViewModel().session.engine
        fun answer(text: String) {
            settle(screen, "Kaldığınız yerden (00:20) devam edilsin mi?")
            (views(screen).first { it is android.widget.TextView && it.text == text }.parent as View).performClick()
        }
        // Nothing plays until the offer is answered; Devam et starts at the offered position.
        assertEquals(androidx.media3.common.Player.STATE_IDLE, engine.playbackState)
        answer("Devam et")
        // Devam et seeks to the offered 20,000 ms and starts playing.
        assertEquals(20_000L, engine.currentPosition)
        assertTrue(engine.playWhenReady && state(player).resumeOffer == null)
        // Opened again (nothing saved yet), Baştan başla starts it from the start.
        player.open(MovieRequest(201))
        answer("Baştan başla")
        // Baştan başla starts at position 0.
        assertEquals(0L, engine.currentPosition)
        assertTrue(engine.playWhenReady)
    }

    @Test
    fun anEpisodePlaysItsSeriesStreamAndTheNextEpisodeFollowsIntoTheNextSeason() {
        val app = synced()
        val player = PlayerViewModel.create(app).player
        player.open(EpisodeRequest(301, 30112, 1, 2))
        settleUntil { player.currentSource != null }
        // An episode plays from the series path under its own stream id.
        assertTrue(player.currentSource!!.url, player.currentSource!!.url.endsWith("/series/ayse/gizli/30112.mp4"))
        // The episode after 30112 is 30121, the first of the next season.
        player.playNextEpisode()
        settleUntil { player.currentSource?.url?.endsWith("/30121.mp4") == true }
        assertTrue(player.currentSource!!.url, player.currentSource!!.url.endsWith("/series/ayse/gizli/30121.mp4"))
    }

    @Test
    fun theNextEpisodeWaitsForTheTapWithAutoNextOffAndPlaysByItselfWithItOn() {
        val app = synced()
        val settings = app.container.settings.value as SettingsRepository
        runBlocking { settings.setAutoNextEpisode(false) }
        val activity = opened(EpisodeRequest(301, 30111, 1, 1), app)
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        val engine = activity.getPlayerViewModel().session.engine
        // Taps the parent layout of the TextView with exactly that text.
        fun tap(text: String) = (views(screen).first { it is android.widget.TextView && it.text == text }.parent as View).performClick()
        // An episode's end: ten seconds forward once it is ready, then the player's clock moves.
        fun toTheEnd(next: String): String {
            settle(screen) { engine.playbackState == androidx.media3.common.Player.STATE_READY || engine.playbackState == androidx.media3.common.Player.STATE_ENDED }
            tap("10 sn ileri")
            // Each poll moves the fake clock by 100 ms until the next-episode line with the
            // expected episode code appears.
            return settle(screen) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); "Sonraki bölüm: Kıyı Kasabası $next" in it }
        }
        val shown = toTheEnd("S1E2")
        // With auto-next off, no countdown is shown.
        assertFalse(shown, "sn sonra başlıyor" in shown)
        // Off, time passes and the episode stays until the tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20))
        settle(screen, "Sonraki bölümü oynat")
        assertTrue(shown + state(player), player.currentSource?.url?.endsWith("/30111.mp4") == true)
        tap("Sonraki bölümü oynat")
        settleUntil { player.currentSource?.url?.endsWith("/30112.mp4") == true }
        assertTrue(player.currentSource!!.url, player.currentSource!!.url.endsWith("/30112.mp4"))
        // On, the countdown runs and the next season's first episode plays by itself.
        runBlocking { settings.setAutoNextEpisode(true) }
        // With auto-next on, the end shows a 10 s countdown.
        assertTrue(toTheEnd("S2E1").contains("10 sn sonra başlıyor"))
        // Moves the clock 500 ms per poll until the countdown runs out and the next season's
        // episode starts.
        settle(screen) { ShadowSystemClock.advanceBy(Duration.ofMillis(500)); player.currentSource?.url?.endsWith("/30121.mp4") == true }
        assertTrue(player.currentSource!!.url, player.currentSource!!.url.endsWith("/30121.mp4"))
    }

    @Test
    fun retriesBackOffOnlyAfterPlaybackStartedAndAtMostThreeTimes() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val player = PlayerViewModel.create(app).player
        // A source that is never connected to here; only canRetry's decisions are checked.
        val source = StreamSource("http://127.0.0.1:9/live/ayse/gizli/101.ts", true, false, null)
        // Before livePlaybackStarted, even a network error is not retried.
        assertFalse(player.canRetry(source, PlaybackError.Network))
        player.livePlaybackStarted = true
        // A 403 is retried only after a first retry; other 4xx never.
        assertFalse(player.canRetry(source, HttpError(403)))
        assertFalse(player.canRetry(source, HttpError(404)))
        assertTrue(player.canRetry(source, HttpError(503)))
        assertTrue(player.canRetry(source, HttpError(403)))
        assertTrue(player.canRetry(source, PlaybackError.Source))
        // Each granted retry shows the reconnecting state.
        assertTrue(state(player).reconnecting)
        assertFalse(player.canRetry(source, PlaybackError.Network))
    }

    @Test
    fun playerErrorsMapToTheShownFailure() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val player = PlayerViewModel.create(app).player
        // A current source is set before errors are reported to the listener.
        player.currentSource = StreamSource("http://127.0.0.1:9/movie/ayse/gizli/201.mp4", false, false, null)
        val listener = player.playerContext.playerListener
        fun shown(code: Int, cause: Throwable? = null): Any? {
            // Each call reports a fresh error and reads the cause of the resulting ErrorState.
            listener.onPlayerError(PlaybackException("x", cause, code))
            return (state(player).status as ErrorState).cause
        }
        assertEquals(SourceError, shown(3001))
        assertEquals(HttpError(404), shown(2005))
        assertEquals(NetworkError, shown(2004))
        assertEquals(UnknownFailure, shown(7000))
        // A response code anywhere in the causes wins over the engine's code.
        val response = HttpDataSource.InvalidResponseCodeException(503, null, null, emptyMap(), DataSpec(Uri.EMPTY), ByteArray(0))
        // The 503 response code is nested inside an IOException, and it decides the failure over
        // the engine code 2001.
        assertEquals(HttpError(503), shown(2001, IOException(response)))
    }

    private fun settleUntil(done: () -> Boolean) {
        // Waits at most 10 s of wall time and returns silently on timeout, leaving the assertion
        // that follows to report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads, such as the server and the engine's loader, time
            // between looper runs.
            Thread.sleep(20)
        }
    }
}
