/*
 * Loads details for one piece of content by requesting it from the remote API and then looking up
 * a cached local row, merging both into one result. kind 0 takes the movie path (get_vod_info,
 * ImdbMovieResult) and any other kind takes the series path (get_series_info, SeriesResult). h
 * builds a fresh instance through s and runs it with u. label records where a resume continues: 0
 * before the request, 1 after the request and 2 after the local lookup. When neither source yields
 * a name, u throws ContentNotFoundException instead of returning.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.util.Collections

class ContentFetchContinuation(
    val repository: CatalogRepository,
    val contentId: Long,
    completion: sf0?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), Fn2 {

  /**
   * savedContentId and savedResponse are written just before label becomes 2 and are read back
   * only when resuming at label 2.
   */
  var savedContentId: Long = 0L
  var label: Byte = 0
  /**
   * Holds the Account passed to s; u reads it at label 0 and clears it before the first
   * suspension.
   */
  var savedScope: Any? = null
  var savedResponse: Any? = null

  /**
   * Both kinds take the same route: cast the receiver to Account, create the running instance with
   * s, and start it from label 0 with Unit.
   */
  override fun h(receiver: Any?, completion: Any?): Any? {
    val done = Unit
    val scope = receiver as Account
    val continuation = completion as sf0
    return when (kind.toInt()) {
      0 -> (s(continuation, scope) as ContentFetchContinuation).u(done)
      else -> (s(continuation, scope) as ContentFetchContinuation).u(done)
    }
  }

  /**
   * The new instance copies repository, id and kind and stores the receiver as savedScope, which u
   * reads at label 0.
   */
  override fun s(completion: sf0, value: Any?): sf0 {
    when (kind.toInt()) {
      0 -> {
        val id = contentId
        val created = ContentFetchContinuation(repository, id, completion, 0)
        created.savedScope = value
        return created
      }
      else -> {
        val id = contentId
        val created = ContentFetchContinuation(repository, id, completion, 1)
        created.savedScope = value
        return created
      }
    }
  }

  override fun u(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    val repository = this.repository
    var contentId = this.contentId
    when (kind.toInt()) {
      0 -> {
        val scope = savedScope as Account?
        val response: VodInfoResponse
        val cached: Any?
        if (label.toInt() == 2) {
          // Resumed after the local lookup
          contentId = savedContentId
          response = savedResponse as VodInfoResponse
          ks0.I(result)
          cached = result
        } else {
          val fetched: Any?
          when (label.toInt()) {
            0 -> {
              ks0.I(result)
              val api = repository.api
              // scope is already held in a local, so the field is cleared before suspending.
              savedScope = null
              label = 1
              // The id is sent as a string under vod_id; for example, 42 becomes "42".
              val params = Collections.singletonMap("vod_id", contentId.toString())
              // If the request suspends, label 1 makes the resumed call take the fetched response
              // straight from result.
              fetched = api.request(scope, "get_vod_info", params, ResponseDecoder(api, 2), this)
              if (fetched === suspended) return suspended
            }
            1 -> {
              ks0.I(result)
              fetched = result
            }
            else -> {
              mz0.o("call to 'resume' before 'invoke' with coroutine")
              return null
            }
          }
          response = fetched as VodInfoResponse
          val dao = repository.database
          savedScope = null
          // State is saved before label 2, so resuming after the lookup skips the request and
          // restores the response and id.
          savedResponse = response
          savedContentId = contentId
          label = 2
          val db = dao.db
          // The cached movie may be null, which is why every later fallback treats movie as
          // optional.
          cached = RoomCalls.perform(this, DaoQuery(contentId, 4), db, true, false)
          if (cached === suspended) return suspended
        }
        val movie = cached as CachedMovie?
        val movieData = response.movieData
        val info = response.info
        val details = run {
          // Title falls back from the remote info name, to the movie data name, to the cached
          // title; if all three are null the run block yields null and the not-found exception
          // follows.
          val title = info?.name ?: movieData?.name ?: movie?.title ?: return@run null
          // Plot prefers info.plot, then info.description, then the cached plot.
          val plot = info?.plot ?: info?.description ?: movie?.plot
          val backdrop = info?.backdrops?.let { s70.f0(it) as String? }
          val image = info?.image ?: info?.cover
          val cast = info?.cast
          val genre = info?.genre
          val director = info?.director
          val releaseDate = info?.releaseDate
          // A non-positive duration in seconds falls back to the textual duration
          val duration = info?.durationSeconds?.takeIf { it > 0 } ?: ValueParsers.parseInteger(info?.duration)
          // Rating and format prefer remote values over the cached row; format goes through
          // normalize even when both are null.
          val rating = info?.rating ?: movie?.rating
          val format = ValueParsers.normalize(movieData?.format ?: movie?.format)
          val trailer = info?.trailer
          ImdbMovieResult(contentId, title, plot, backdrop, image, cast, genre, director, releaseDate, duration, rating, format, trailer)
        }
        // Reached only when no title source had a value.
        if (details == null) {
          throw ContentNotFoundException(ErrorInfo(null, "Film bulunamadı"))
        }
        return details
      }
      else -> {
        val scope = savedScope as Account?
        val response: SeriesInfoResponse
        val cached: Any?
        if (label.toInt() == 2) {
          // Resumed after the local lookup
          contentId = savedContentId
          response = savedResponse as SeriesInfoResponse
          ks0.I(result)
          cached = result
        } else {
          val fetched: Any?
          when (label.toInt()) {
            0 -> {
              ks0.I(result)
              val api = repository.api
              savedScope = null
              label = 1
              val params = Collections.singletonMap("series_id", contentId.toString())
              fetched = api.request(scope, "get_series_info", params, ResponseDecoder(api, 0), this)
              if (fetched === suspended) return suspended
            }
            1 -> {
              ks0.I(result)
              fetched = result
            }
            else -> {
              mz0.o("call to 'resume' before 'invoke' with coroutine")
              return null
            }
          }
          response = fetched as SeriesInfoResponse
          val dao = repository.database
          savedScope = null
          savedResponse = response
          savedContentId = contentId
          label = 2
          val db = dao.db
          // This is the same lookup as on the movie path but with the series query; it also
          // resumes at label 2.
          cached = RoomCalls.perform(this, DaoQuery(contentId, 3), db, true, false)
          if (cached === suspended) return suspended
        }
        val cachedSeries = cached as CachedSeries?
        val info = response.info
        val details = run {
          // The name comes from the remote info, otherwise from the cached series; with no cached
          // row the block yields null and the not-found exception is thrown.
          val name = info?.name ?: (cachedSeries ?: return@run null).name
          // Season metadata is indexed by season number; seasons without a number are dropped, and
          // for a repeated number the later entry wins.
          val seasonsByNumber = response.seasons.filter { it.number != null }.associateBy { it.number!! }
          // Each episodes entry maps a season-number key to a list of episodes, visited in the
          // order s70.t0 gives with EntryComparator(20); mapNotNull removes seasons left with no
          // episodes.
          val seasons = s70.t0(response.episodes.entries, EntryComparator(20)).mapNotNull { entry ->
            val seasonNumber = (entry.key as Number).toInt()
            val episodes = (entry.value as List<*>).mapIndexedNotNull { index, item ->
              val episode = item as EpisodeEntry
              // This is the 1-based position in the raw list, used when no episode number is
              // given. Items dropped for lacking an id still count, so the third item gets 3 even
              // if the first was dropped.
              val position = index + 1
              val episodeId = episode.id
              val episodeInfo = episode.info
              // Episodes without an id are left out.
              if (episodeId != null) {
                val episodeNumber = episode.episodeNumber ?: position
                // The default title joins series name, season and episode; for example, name Foo,
                // season 2 and episode 3 give Foo S2E3.
                val title = episode.title ?: "$name S${seasonNumber}E$episodeNumber"
                val format = ValueParsers.normalize(episode.format)
                val image = episodeInfo?.image
                val plot = episodeInfo?.plot
                // A non-positive duration in seconds falls back to the textual duration
                val duration = episodeInfo?.durationSeconds?.takeIf { it > 0 } ?: ValueParsers.parseInteger(episodeInfo?.duration)
                val releaseDate = episodeInfo?.releaseDate
                val rating = episodeInfo?.rating
                Episode(episodeId, contentId, seasonNumber, episodeNumber, title, format, image, plot, duration, releaseDate, rating)
              } else {
                null
              }
            }
            // For duplicate ids the first episode seen is kept; the list is then ordered with
            // EntryComparator(21).
            val sortedEpisodes = s70.t0(episodes.distinctBy { it.id }, EntryComparator(21))
            if (sortedEpisodes.isEmpty()) {
              null
            } else {
              // Season metadata is optional: a number missing from seasonsByNumber still yields a
              // Season, with null name, cover and air date.
              val season = seasonsByNumber[seasonNumber]
              val seasonName = season?.name
              val cover = season?.cover ?: season?.coverBig
              val airDate = season?.airDate
              Season(seasonNumber, seasonName, cover, airDate, sortedEpisodes)
            }
          }
          // The remaining fields prefer the remote info and fall back to the cached series where
          // one exists; director and genre come only from the remote info.
          val plot = info?.plot ?: cachedSeries?.plot
          val backdrop = info?.backdrops?.let { s70.f0(it) as String? }
          val cast = info?.cast ?: cachedSeries?.cast
          val releaseDate = info?.releaseDate ?: cachedSeries?.releaseDate
          val director = info?.director
          val genre = info?.genre
          // Cover tries cover, then coverBig, then the cached cover.
          val cover = info?.cover ?: info?.coverBig ?: cachedSeries?.cover
          val rating = info?.rating ?: cachedSeries?.rating
          SeriesResult(contentId, name, plot, backdrop, cast, releaseDate, director, genre, cover, rating, seasons)
        }
        if (details == null) {
          throw ContentNotFoundException(ErrorInfo(null, "Dizi bulunamadı"))
        }
        return details
      }
    }
  }
}
