/*
 * Pipe service that opens the page addressed by a Uri.
 */
package com.renrafen.mall.route;

import android.net.Uri;

import com.renrafen.mall.protocol.pipe.core.PipeService;

public interface UriRouter extends PipeService {

  void openUri(Uri uri);

}
