/*
 * Handles one-argument callbacks by kind over a stored target. The kinds create a player view
 * bound to an ExoPlayer, hand an IOException to the disk cache, format collection elements and map
 * entries as text, clear focus, or pass text to the integration view model.
 */
package app.background;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import coil.disk.DiskLruCache;

import collections.BaseCollection;

import focus.FocusController;

import functions.Function1;

import app.ui.integrations.IntegrationViewModel;

import java.io.IOException;
import java.util.Map;

import lang.Unit;

import persistent.BaseMap;

import playerui.VideoPlayerView;

public final class SwitchedFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchedFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ExoPlayer exoPlayer = (ExoPlayer) target;
                Context context = (Context) arg;
                // Each call builds a new view for the given context and attaches the stored player
                // to it.
                VideoPlayerView playerView = new VideoPlayerView(context);
                playerView.setPlayer(exoPlayer);
                return playerView;
            case 1:
                return DiskLruCache.a((DiskLruCache) target, (IOException) arg);
            case 2:
                // A collection that contains itself prints "(this Collection)" instead of
                // recursing into its own text form.
                return arg == ((BaseCollection) target) ? "(this Collection)" : String.valueOf(arg);
            case 3:
                BaseMap map = (BaseMap) target;
                Map.Entry entry = (Map.Entry) arg;
                // A key or value that is the map itself prints as "(this Map)". For example, the
                // entry "a" mapped to the map gives "a=(this Map)".
                return String.valueOf(entry.getKey() == map ? "(this Map)" : entry.getKey()) + '=' + String.valueOf(entry.getValue() == map ? "(this Map)" : entry.getValue());
            case 4:
                ((FocusController) target).clearFocus();
                return Unit.INSTANCE;
            // The default expects an IntegrationViewModel target and a String argument.
            default:
                ((IntegrationViewModel) target).updateText((String) arg);
                return Unit.INSTANCE;
        }
    }
}
