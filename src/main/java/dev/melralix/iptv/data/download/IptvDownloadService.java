/*
 * Adds nothing to BaseDownloadService and only gives the download service its own class.
 */
package dev.melralix.iptv.data.download;

import unnamed.BaseDownloadService;

public final class IptvDownloadService extends BaseDownloadService{
}
