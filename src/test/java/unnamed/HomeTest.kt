/*
 * Exercises MainActivity's home after signing in against ProviderServer: live groups, the movie
 * and series tabs, channel menus, the guide, hiding and pinning, watch history, episode marks and
 * search. Every check prints the view tree as text through ScreenPrinter and compares fragments of
 * it. settle waits until a text appears or a predicate holds, and click and press act on the view
 * that prints as a given string. home() is the starting point shared by the tests. played() reads
 * the request from the last activity that the screen started, so it must follow the tap that
 * opened the player.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import dev.melralix.iptv.IptvApp
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import dev.melralix.iptv.MainActivity
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home's tabs through MainActivity, with a stored account synced from the provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val provider = ProviderServer("ayse", "gizli", false)

    @After
    fun stop() = provider.stop()

    /** A long press, which opens a channel's menu. */
    private fun press(screen: View, shown: String) = views(screen).first { it.isLongClickable && ScreenPrinter.print(it) == shown }.performLongClick()

    /** A category's hide button. */
    private val HIDE = "[button]\n  [icon Grubu gizle]\n"

    /** A live group's row: its name and count, then its buttons (pin, or unpin and move down; hide). */
    private fun row(shown: String, pinned: Boolean = false) = "[button] $shown\n" +
        (if (pinned) "[button]\n  [icon Sabitlemeyi kaldır]\n[button]\n  [icon Aşağı taşı]\n" else "[button]\n  [icon Grubu sabitle]\n") + HIDE

    /** Taps the icon button [icon] in the row of [shown]. */
    private fun button(screen: View, shown: String, icon: String) =
        views(views(screen).first { it is ViewGroup && ScreenPrinter.print(it).startsWith("[button] $shown\n") })
            .first { it.hasOnClickListeners() && ScreenPrinter.print(it) == "[button]\n  [icon $icon]\n" }.performClick()

    /** The request of the player the last tap started. */
    private fun played(screen: View): PlaybackRequest {
        // Robolectric's nextStartedActivity takes the start off its queue, so each call reads the
        // next one.
        val intent = shadowOf(screen.context as Activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The request is rebuilt from the intent's contents; the !! fails the test here if nothing
        // can be rebuilt.
        return PlaybackRequests.fromIntent(intent)!!
    }

    /** The home after the startup sync, with the live groups shown. */
    private fun home(): View {
        val screen = signedIn(provider)
        // The favourites first, then the groups, each with its channel count.
        val live = settle(screen) { it.endsWith(row("Spor (2)")) }
        // The expected tail runs, in order: the Diziler tab, the empty search field, the
        // Gizlenenler entry, favourites with no channels, then both groups unpinned, with Haber
        // before Spor.
        assertTrue(live, live.endsWith("[button]\n  Diziler\n[field ] \nAra\n[button]\n  Gizlenenler\n[button] Favoriler (0)\n" + row("Haber (2)") + row("Spor (2)")))
        return screen
    }

    @Test
    fun theHomeShowsTheLiveGroupsAndTheMoviesTabTheMovieCategories() {
        val screen = home()
        click(screen, "[button]\n  Filmler\n")
        // With Komedi and its hide button last, both movie categories are drawn; favourites come
        // first, then Aksiyon and Komedi.
        val movies = settle(screen) { it.endsWith("[button] Komedi\n$HIDE") }
        assertTrue(movies, movies.endsWith("Ara\n[button] Favoriler\n[button] Aksiyon\n$HIDE[button] Komedi\n$HIDE"))
    }

    @Test
    fun aHiddenMovieCategoryAndSeriesCategoryLeaveTheirRowsForTheHiddenList() {
        val screen = home()
        click(screen, "[button]\n  Filmler\n")
        settle(screen, "[button] Komedi\n")
        button(screen, "Komedi", "Grubu gizle")
        // Komedi must be gone from the movie tab before moving on, so the hidden list later holds
        // both categories.
        settle(screen) { "Komedi" !in it }
        click(screen, "[button]\n  Diziler\n")
        settle(screen, "[button] Dram\n")
        button(screen, "Dram", "Grubu gizle")
        val series = settle(screen) { "Dram" !in it }
        assertTrue(series, series.endsWith("Ara\n[button] Favoriler\n"))
        click(screen, "[button]\n  Canlı TV\n")
        settle(screen, "Gizlenenler")
        click(screen, "[button]\n  Gizlenenler\n")
        val hidden = settle(screen, "[button] Dram\n")
        // The hidden list sorts entries by kind: Komedi under the film categories, Dram under the
        // series ones.
        assertTrue(hidden, hidden.endsWith("Film kategorileri\n[button] Komedi\nDizi kategorileri\n[button] Dram\n"))
    }

    @Test
    fun aGroupShowsItsChannelsAndAHiddenChannelLeavesThem() {
        val screen = home()
        click(screen, "[button] Haber (2)\n")
        val channels = settle(screen) { it.endsWith("[button] Haber Spor\n") }
        // A group's screen shows a back icon, its own name as a button, then its channels in their
        // default order.
        assertTrue(channels, channels.endsWith("[icon Geri]\n[button] Haber\n[button] Haber 1\n[button] Haber Spor\n"))
        press(screen, "[button] Haber 1\n")
        val menu = settle(screen) { "Kanalı gizle" in it }
        // The long press opens a menu headed by the channel's name, with guide, favourite and hide
        // entries in that order.
        assertTrue(menu, menu.contains("[button] Haber 1\n[button] Yayın akışı\n[button] Favorilere ekle\n[button] Kanalı gizle\n"))
        click(screen, "[button] Kanalı gizle\n")
        val left = settle(screen) { "Haber 1" !in it }
        assertTrue(left, left.endsWith("[button] Haber\n[button] Haber Spor\n"))
        click(screen, "[button]\n  [icon Geri]\n")
        val counts = settle(screen, "Haber (1)")
        // Back on the home, hiding a channel drops Haber's count from 2 to 1, while Spor keeps 2.
        assertTrue(counts, counts.endsWith("[button] Favoriler (0)\n" + row("Haber (1)") + row("Spor (2)")))
    }

    @Test
    fun aTapOnAChannelPlaysItInItsGroup() {
        val screen = home()
        click(screen, "[button] Haber (2)\n")
        settle(screen, "[button] Haber 1\n")
        click(screen, "[button] Haber 1\n")
        val live = played(screen) as LiveRequest
        // A tap inside a group plays channel 101 with that group's category, 1, and with the
        // favourites flag off.
        assertTrue(live.channelId == 101L && live.categoryId == 1L && !live.favorites)
    }

    @Test
    fun aPinnedGroupComesFirstAndItsMenuShowsItsPinAndSort() {
        val screen = home()
        click(screen, "[button] Spor (2)\n")
        settle(screen, "[button] Spor 1\n")
        // Tapping the group's own name opens its menu of pin and sort options.
        click(screen, "[button] Spor\n")
        settle(screen, "Grubu sabitle")
        click(screen, "[button] Grubu sabitle\n")
        settle(screen) { "Grubu sabitle" !in it }
        click(screen, "[button] Spor\n")
        settle(screen, "Sabitlemeyi kaldır")
        // "○" marks a sort option that is not chosen and "●" the chosen one; picking an option
        // closes the menu, so the wait is for it to disappear.
        click(screen, "[button] ○ Ada göre\n")
        settle(screen) { "Ada göre" !in it }
        click(screen, "[button] Spor\n")
        val menu = settle(screen, "● Ada göre")
        assertTrue(menu, menu.contains("[button] Sabitlemeyi kaldır\n") && menu.contains("[button] ● Ada göre\n"))
        click(screen, "[button]\n  [icon Geri]\n")
        // The pinned Spor row shows unpin and move-down buttons and now comes before Haber.
        val groups = settle(screen, "[button] Favoriler (0)\n" + row("Spor (2)", true) + row("Haber (2)"))
        assertTrue(groups, groups.endsWith("[button] Favoriler (0)\n" + row("Spor (2)", true) + row("Haber (2)")))
    }

    @Test
    fun aPinnedGroupMovesBelowTheNextPinnedOneAndStaysThereAfterARestart() {
        val screen = home()
        // Each group is pinned in turn, Haber first; moving Haber down then puts Spor above it.
        button(screen, "Haber (2)", "Grubu sabitle")
        settle(screen, row("Haber (2)", true))
        button(screen, "Spor (2)", "Grubu sabitle")
        settle(screen, row("Spor (2)", true))
        button(screen, "Haber (2)", "Aşağı taşı")
        val moved = row("Spor (2)", true) + row("Haber (2)", true)
        assertTrue(settle(screen) { it.endsWith(moved) }.endsWith(moved))
        // A second MainActivity must show the moved order, so the order is kept beyond the first
        // activity.
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        val kept = settle(restarted) { it.endsWith(moved) }
        assertTrue(kept, kept.endsWith(moved))
        // Hiding a group unpins it; the live groups open the hidden items.
        button(restarted, "Spor (2)", "Grubu gizle")
        settle(restarted) { "Spor (" !in it }
        click(restarted, "[button]\n  Gizlenenler\n")
        val hidden = settle(restarted, "Film kategorileri")
        // Only the live groups heading has an entry; the other headings show nothing under them.
        assertTrue(hidden, hidden.endsWith("Gizlenenler\nCanlı gruplar\n[button] Spor\nCanlı kanallar\nFilm kategorileri\nDizi kategorileri\n"))
    }

    /** Taps the channel [shown] and starts the player as the tap asks, until it has looked the channel up. */
    private fun watch(screen: View, shown: String) {
        click(screen, shown)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(screen.context as Activity).nextStartedActivity).setup()
        // The wait ends when the player has a channel list, which shows that it looked the channel
        // up.
        settle(player.get().findViewById<View>(android.R.id.content)!!) { player.get().getPlayerViewModel().player.channelList != null }
        // Pausing, stopping and destroying the player ends it before the next watch starts
        // another.
        player.pause().stop().destroy()
    }

    @Test
    fun theChannelPlayedMostComesFirstInTheMostWatchedSort() {
        val screen = home()
        click(screen, "[button] Haber (2)\n")
        settle(screen, "[button] Haber Spor\n")
        // Haber 1 is played once and Haber Spor twice, so sorting by plays puts Haber Spor first,
        // the reverse of the default order.
        watch(screen, "[button] Haber 1\n")
        watch(screen, "[button] Haber Spor\n")
        watch(screen, "[button] Haber Spor\n")
        click(screen, "[button] Haber\n")
        // Tapping the group name reopens its menu, which lists the most-watched sort.
        settle(screen, "En çok izlenen")
        click(screen, "[button] ○ En çok izlenen\n")
        val sorted = settle(screen) { it.endsWith("[button] Haber Spor\n[button] Haber 1\n") }
        assertTrue(sorted, sorted.endsWith("[button] Haber\n[button] Haber Spor\n[button] Haber 1\n"))
    }

    @Test
    fun aFavouriteCountsInTheFavouritesGroupAndTheGuideShowsNowAndNext() {
        val screen = home()
        click(screen, "[button] Haber (2)\n")
        settle(screen, "[button] Haber 1\n")
        press(screen, "[button] Haber 1\n")
        settle(screen, "Favorilere ekle")
        click(screen, "[button] Favorilere ekle\n")
        settle(screen) { "Favorilere ekle" !in it }
        press(screen, "[button] Haber 1\n")
        settle(screen, "Yayın akışı")
        click(screen, "[button] Yayın akışı\n")
        // Today and the archive's three days, the short EPG's two hours, then today's table of 24 hour-long programmes.
        val guide = settle(screen) { Regex("\\d\\d:\\d\\d ").findAll(it).count() == 26 }
        // The pattern requires the day choices (today chosen, then yesterday, then two more days
        // printed as digit pairs), followed by exactly 26 timed rows drawn from the four programme
        // names, the playable ones carrying a button prefix.
        assertTrue(guide, Regex("Yayın akışı\n\\[button] ● Bugün\n\\[button] ○ Dün\n(\\[button] ○ \\d\\d\\.\\d\\d\n){2}((\\[button] )?\\d\\d:\\d\\d (Sabah Haberleri|Gün Ortası|Akşam Bülteni|Gece Kuşağı)\n){26}").containsMatchIn(guide))
        // Haber 1 keeps an archive: the programme on now is a catch-up entry.
        views(screen).first { it.hasOnClickListeners() && Regex("\\[button] \\d\\d:\\d\\d ").matches(ScreenPrinter.print(it).take(15)) }.performClick()
        val archive = played(screen) as ArchiveRequest
        // start is in seconds, so multiplying it by 1000 compares it with the clock in
        // milliseconds: the programme has already begun, and it lasts 60 minutes.
        assertTrue(archive.channelId == 101L && archive.durationMinutes == 60 && archive.start * 1000 <= System.currentTimeMillis())
        click(screen, "[button]\n  [icon Geri]\n")
        val groups = settle(screen, "Favoriler (1)")
        // The favourite now makes Favoriler count 1, while Haber's row keeps its 2.
        assertTrue(groups, groups.contains("[button] Favoriler (1)\n" + row("Haber (2)")))
    }

    @Test
    fun yesterdaysProgrammeFromTheGuidesDayChoicePlaysAsCatchUp() {
        val screen = home()
        click(screen, "[button] Haber (2)\n")
        settle(screen, "[button] Haber 1\n")
        press(screen, "[button] Haber 1\n")
        settle(screen, "Yayın akışı")
        click(screen, "[button] Yayın akışı\n")
        settle(screen, "[button] ○ Dün\n")
        click(screen, "[button] ○ Dün\n")
        // The short EPG's two (now a catch-up entry), then yesterday's 24 programmes, all of them catch-up entries.
        val timed = Regex("\\[button] \\d\\d:\\d\\d ")
        val day = settle(screen) { "● Dün" in it && Regex("\\d\\d:\\d\\d ").findAll(it).count() == 26 }
        // Of the 26 timed rows, 25 print as buttons, so that many are playable on yesterday's
        // view.
        assertTrue(day, timed.findAll(day).count() == 25)
        // The last playable row is taken, so its start is expected at hour 23 of yesterday's date.
        views(screen).last { it.hasOnClickListeners() && timed.matches(ScreenPrinter.print(it).take(15)) }.performClick()
        val archive = played(screen) as ArchiveRequest
        val start = Instant.ofEpochSecond(archive.start).atZone(ZoneId.systemDefault())
        // The start in seconds is read in the system zone before its date and hour are compared.
        assertTrue(archive.channelId == 101L && start.toLocalDate() == LocalDate.now().minusDays(1) && start.hour == 23)
    }

    @Test
    fun aMovieGridSortsByNameAndAMovieShowsItsDetails() {
        val screen = home()
        click(screen, "[button]\n  Filmler\n")
        settle(screen, "[button] Aksiyon\n")
        click(screen, "[button] Aksiyon\n")
        settle(screen, "Uzak Yol")
        click(screen, "[button] Aksiyon\n")
        settle(screen, "○ Ada göre")
        click(screen, "[button] ○ Ada göre\n")
        val sorted = settle(screen) { it.endsWith("[button] Son Durak\n[button] Uzak Yol\n") }
        // Name order puts Son Durak before Uzak Yol under the Aksiyon heading.
        assertTrue(sorted, sorted.endsWith("[button] Aksiyon\n[button] Son Durak\n[button] Uzak Yol\n"))
        click(screen, "[button] Uzak Yol\n")
        val details = settle(screen, "Bir kamyon")
        // The details run: the favourite button, the title as a button, genre, release date,
        // length in minutes, rating, director, cast, then the plot.
        assertTrue(details, details.endsWith("[button] Favorilere ekle\n[button] Uzak Yol\nDram\n2021-05-14\n95 dk\n7.4\nYönetmen: A. Yılmaz\nOyuncular: B. Kaya, C. Demir\nBir kamyon şoförünün son seferi.\n"))
        // A tap on the title plays the movie.
        click(screen, "[button] Uzak Yol\n")
        assertTrue((played(screen) as MovieRequest).id == 201L)
        // A favourite movie shows under the movies' favourites.
        click(screen, "[button] Favorilere ekle\n")
        settle(screen, "Favorilerden çıkar")
        // Two back taps lead from the details to the grid and then to the category list, where the
        // movie favourites sit.
        click(screen, "[button]\n  [icon Geri]\n")
        settle(screen, "[button] Son Durak\n")
        click(screen, "[button]\n  [icon Geri]\n")
        settle(screen, "[button] Favoriler\n")
        click(screen, "[button] Favoriler\n")
        val favourites = settle(screen, "Uzak Yol")
        assertTrue(favourites, favourites.endsWith("[button] Favoriler\n[button] Uzak Yol\n"))
    }

    @Test
    fun theHomeListsAWatchedMovieAndChannelWhoseTapsResumeAndPlayThem() {
        val screen = home()
        // The movie played to 20 s, as the player saves its progress.
        val services = Services((RuntimeEnvironment.getApplication() as IptvApp).container)
        // Position 20_000 of 5_700_000 ms means 20 s into a 95-minute film, since 95 × 60_000 =
        // 5_700_000.
        runBlocking { services.saveProgress(PlayableItem(ContentType.MOVIE, 201, "Uzak Yol", null, "mp4"), 20_000, 5_700_000) }
        // The channel played from its group.
        click(screen, "[button] Haber (2)\n")
        settle(screen, "[button] Haber 1\n")
        click(screen, "[button] Haber 1\n")
        // The player started as the tap asks.
        fun player() = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(screen.context as Activity).nextStartedActivity).setup().get()
        player()
        val lists = settle(screen, "İzlemeye devam et")
        // The watched movie is listed under Son izlenenler, then the channel under İzlemeye devam
        // et, both before the Canlı TV tab.
        assertTrue(lists, lists.contains("Son izlenenler\n[button] Uzak Yol\nİzlemeye devam et\n[button] Haber 1\n[button]\n  Canlı TV\n"))
        // The movie resumes where it stopped: the player offers its position.
        click(screen, "[button] Uzak Yol\n")
        val movie = player().getPlayerViewModel().player
        // The resume offer appears only after the player has read the saved progress, so the test
        // waits for it.
        settle(screen) { (movie.uiState.value as PlayerUiState).resumeOffer != null }
        // The offer must equal the saved 20_000 ms, for movie 201.
        assertEquals(201L to 20_000L, (movie.request as MovieRequest).id to (movie.uiState.value as PlayerUiState).resumeOffer)
        // The home's first Haber 1 is the list's: it plays the channel in no group.
        click(screen, "[button] Haber 1\n")
        val live = played(screen) as LiveRequest
        // A channel played from this list has no category id, unlike a tap inside a group.
        assertTrue(live.channelId == 101L && live.categoryId == null)
        // Hidden, the channel leaves the list, and the list's title with it.
        press(screen, "[button] Haber 1\n")
        settle(screen, "Kanalı gizle")
        click(screen, "[button] Kanalı gizle\n")
        val left = settle(screen) { "İzlemeye devam et" !in it }
        // With its only channel hidden, the continue-watching heading goes too, and Son izlenenler
        // keeps the movie.
        assertTrue(left, left.contains("Son izlenenler\n[button] Uzak Yol\n[button]\n  Canlı TV\n"))
    }

    /** The series Kıyı Kasabası opened from the home screen (Diziler, Dram). */
    private fun seriesScreen(): View {
        val screen = home()
        click(screen, "[button]\n  Diziler\n")
        settle(screen, "[button] Dram\n")
        click(screen, "[button] Dram\n")
        settle(screen, "Kıyı Kasabası")
        click(screen, "[button] Kıyı Kasabası\n")
        return screen
    }

    @Test
    fun aSeriesShowsItsSeasonsAndEpisodes() {
        val screen = seriesScreen()
        val seasons = settle(screen, "Sezon 2")
        assertTrue(seasons, seasons.contains("[button] Favorilere ekle\nKıyı Kasabası\nDram\n2021-09-01\n8.1\nYönetmen: E. Çelik\nOyuncular: D. Arslan\n"))
        // Episodes are listed per season as number and title, in episode order.
        assertTrue(seasons, seasons.endsWith("Sezon 1\n[button] 1. Kıyı Kasabası S1E1\n[button] 2. Kıyı Kasabası S1E2\nSezon 2\n[button] 1. Kıyı Kasabası S2E1\n"))
        // A tap on an episode plays it.
        click(screen, "[button] 2. Kıyı Kasabası S1E2\n")
        val episode = played(screen) as EpisodeRequest
        // Episode 30112 of series 301 plays as season 1, number 2.
        assertTrue(episode.seriesId == 301L && episode.episodeId == 30112L && episode.season == 1 && episode.number == 2)
    }

    @Test
    fun anEpisodeSavedPastTheWatchedThresholdShowsItsMark() {
        val screen = seriesScreen()
        settle(screen, "Sezon 2")
        // The player's progress saves: S1E2 at 96 %, S1E1 at half its length, which shows its progress.
        val services = Services((RuntimeEnvironment.getApplication() as IptvApp).container)
        runBlocking {
            // 2_600_000 of 2_700_000 ms is about 96 %, shown as a check mark; 1_350_000 is exactly
            // half, shown as "%50".
            services.saveProgress(PlayableItem(ContentType.EPISODE, 30112, "Kıyı Kasabası S1E2", null, "mp4", 301, 1, 2), 2_600_000, 2_700_000)
            services.saveProgress(PlayableItem(ContentType.EPISODE, 30111, "Kıyı Kasabası S1E1", null, "mp4", 301, 1, 1), 1_350_000, 2_700_000)
        }
        // The wait is for the check mark, which appears once the saved progress reaches the
        // screen.
        val marked = settle(screen, "\u2713")
        assertTrue(marked, marked.endsWith("Sezon 1\n[button] 1. Kıyı Kasabası S1E1 %50\n[button] 2. Kıyı Kasabası S1E2 \u2713\nSezon 2\n[button] 1. Kıyı Kasabası S2E1\n"))
    }

    @Test
    fun aLongPressMarksAnEpisodeWatchedAndASecondUnmarksIt() {
        val screen = seriesScreen()
        settle(screen, "Sezon 2")
        press(screen, "[button] 1. Kıyı Kasabası S2E1\n")
        val marked = settle(screen, "S2E1 \u2713")
        assertTrue(marked, marked.endsWith("Sezon 2\n[button] 1. Kıyı Kasabası S2E1 \u2713\n"))
        // The second press must name the row as it now prints, check mark included.
        press(screen, "[button] 1. Kıyı Kasabası S2E1 \u2713\n")
        val unmarked = settle(screen) { "\u2713" !in it }
        assertTrue(unmarked, unmarked.endsWith("Sezon 2\n[button] 1. Kıyı Kasabası S2E1\n"))
    }

    @Test
    fun aHiddenGroupAndChannelComeBackFromTheHiddenList() {
        val screen = home()
        click(screen, "[button] Spor (2)\n")
        settle(screen, "[button] Spor 1\n")
        press(screen, "[button] Spor 1\n")
        settle(screen, "Kanalı gizle")
        click(screen, "[button] Kanalı gizle\n")
        settle(screen) { "Spor 1" !in it }
        click(screen, "[button] Spor\n")
        settle(screen, "Grubu gizle")
        click(screen, "[button] Grubu gizle\n")
        // The wait needs Spor gone and Haber still present, so the list has been redrawn rather
        // than emptied.
        settle(screen) { "Spor (" !in it && "Haber (" in it }
        click(screen, "[button]\n  Filmler\n")
        settle(screen, "[button] Aksiyon\n")
        click(screen, "[button] Aksiyon\n")
        settle(screen, "Uzak Yol")
        // A second tap on Aksiyon opens its menu, and the hidden list is reached from there.
        click(screen, "[button] Aksiyon\n")
        settle(screen, "Gizlenenler")
        click(screen, "[button] Gizlenenler\n")
        val hidden = settle(screen, "[button] Spor 1\n")
        // Both the group and its channel are listed, each under its own heading.
        assertTrue(hidden, hidden.endsWith("Gizlenenler\nCanlı gruplar\n[button] Spor\nCanlı kanallar\n[button] Spor 1\nFilm kategorileri\nDizi kategorileri\n"))
        // Tapping an entry restores it; once both are restored, every heading is left empty.
        click(screen, "[button] Spor\n")
        click(screen, "[button] Spor 1\n")
        settle(screen) { it.endsWith("Canlı gruplar\nCanlı kanallar\nFilm kategorileri\nDizi kategorileri\n") }
        click(screen, "[button]\n  Canlı TV\n")
        val live = settle(screen, "Spor (2)")
        // With both restored, Spor is back after Haber, counting 2 channels and unpinned.
        assertTrue(live, live.endsWith("[button] Favoriler (0)\n" + row("Haber (2)") + row("Spor (2)")))
    }

    @Test
    fun searchFindsChannelsMoviesAndSeriesByTheirNormalizedNames() {
        val screen = home()
        // The home has exactly one text field; single() fails if there are none or more.
        val field = views(screen).filterIsInstance<EditText>().single()
        field.setText("a")
        // A single "a" matches every name, listed under channels, movies and series in turn, with
        // Uzak Yol here before Son Durak.
        val all = "Canlı kanallar\n[button] Haber 1\n[button] Haber Spor\nFilmler\n[button] Uzak Yol\n[button] Son Durak\nDiziler\n[button] Kıyı Kasabası\n"
        val found = settle(screen) { it.endsWith(all) }
        assertTrue(found, found.endsWith(all))
        // Upper case and the dotless ı match as the synced names are normalized.
        field.setText("KIYI")
        // The channel and movie headings stay with nothing under them, and only the series
        // matches.
        val one = "[field ] KIYI\nCanlı kanallar\nFilmler\nDiziler\n[button] Kıyı Kasabası\n"
        val series = settle(screen) { it.endsWith(one) }
        assertTrue(series, series.endsWith(one))
    }

    @Test
    fun aSearchResultPlaysItsChannelOrOpensItsDetails() {
        val screen = home()
        views(screen).filterIsInstance<EditText>().single().setText("a")
        settle(screen, "[button] Kıyı Kasabası\n")
        click(screen, "[button] Haber Spor\n")
        val live = played(screen) as LiveRequest
        // A channel found by search plays as channel 103 in category 1, with the favourites flag
        // off.
        assertTrue(live.channelId == 103L && live.categoryId == 1L && !live.favorites)
        click(screen, "[button] Uzak Yol\n")
        val movie = settle(screen, "Bir kamyon")
        // A movie found by search opens its details instead of playing.
        assertTrue(movie, movie.contains("[button] Favorilere ekle\n[button] Uzak Yol\n"))
        click(screen, "[button]\n  [icon Geri]\n")
        settle(screen, "[button] Kıyı Kasabası\n")
        click(screen, "[button] Kıyı Kasabası\n")
        val series = settle(screen, "Sezon 2")
        assertTrue(series, series.contains("Sezon 1\n[button] 1. Kıyı Kasabası S1E1\n"))
    }
}
