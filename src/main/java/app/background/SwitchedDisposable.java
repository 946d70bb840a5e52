/*
 * Runs one of eleven teardown routines when disposed. kind chooses the routine, and target is cast
 * to the type that routine expects. Kind 0 fully releases a media player: it logs, drops audio
 * focus, stops the playback thread within a timeout, detaches listeners and callbacks, and resets
 * the playback info to idle. The other kinds clear a layout reference, release registry items,
 * dismiss dialogs, take a popup out of its window, unregister a result launcher, cancel callbacks,
 * run a dispose callback or close an input session.
 */
package app.background;

import activity.CancellableHost;
import activity.LauncherHolder;

import analytics.AnalyticsHub;

import android.media.AudioTrack;
import android.media.Spatializer;
import android.os.Handler;
import android.view.Surface;

import androidx.lifecycle.k0_2;

import backpress.Cancellable;

import bandwidth.BandwidthMeterImpl;
import bandwidth.ListenerEntry;

import com.bravolix.clientapp.R;

import common.Logger;

import dialogs.DialogWrapper;
import dialogs.PopupLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import lang.Unit;

import layout.ItemRegistry;
import layout.LayoutHost;
import layout.LayoutSlot;

import material.DialogWindow;

import media.LibraryInfo;

import platform.DisposeCallback;

import player.AudioFocusController;
import player.ListenerEvent;
import player.PlaybackSnapshot;
import player.PlayerImpl;
import player.PlayerInternal;
import player.ReleasedSupplier;

import results.ResultLauncher;

import runtime.Disposable;

import text.Cues;

import textinput.InputSession;

import trackselection.SpatializerListener;
import trackselection.TrackSelectorImpl;

import util.Logs;
import util.Platform;
import util.ThreadHandler;

public final class SwitchedDisposable implements Disposable {
    public final int kind;
    public final Object target;

    /**
     * target must have the type that kind expects, or dispose fails with a ClassCastException.
     */
    public SwitchedDisposable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Releases the player together with its internal playback thread and listeners.
                PlayerImpl player = (PlayerImpl) target;
                // The log line has the form "Release <identity hash in hex> [...] [device info]
                // [registered modules]".
                StringBuilder sb = new StringBuilder("Release ");
                sb.append(Integer.toHexString(System.identityHashCode(player)));
                sb.append(" [AndroidXMedia3/1.4.1] [");
                sb.append(Platform.DEVICE_INFO);
                sb.append("] [");
                HashSet hashSet = LibraryInfo.registeredModules;
                String modules;
                // The modules string is read while holding the LibraryInfo class monitor.
                synchronized (LibraryInfo.class) {
                    modules = LibraryInfo.registeredModulesString;
                }
                sb.append(modules);
                sb.append("]");
                Logs.info("ExoPlayerImpl", sb.toString());
                player.verifyApplicationThread();
                AudioTrack audioTrack;
                // The player's session audio track is released only below SDK 21, and the field is
                // cleared so the track is not released twice.
                if (Platform.SDK_INT < 21 && (audioTrack = player.sessionAudioTrack) != null) {
                    audioTrack.release();
                    player.sessionAudioTrack = null;
                }
                player.noisyAudioManager.disable();
                AudioFocusController audioFocus = player.audioFocusManager;
                audioFocus.listener = null;
                audioFocus.abandonFocus();
                audioFocus.setFocusState(0);
                PlayerInternal internalPlayer = player.internalPlayer;
                boolean released;
                // Under the internal player's monitor, message 7 goes to the playback handler and
                // the caller waits up to releaseTimeoutMs for the released flag. An earlier
                // release or a dead playback thread counts as already released.
                synchronized (internalPlayer) {
                    if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                        internalPlayer.handler.sendEmptyMessage(7);
                        internalPlayer.waitUninterruptibly(new ReleasedSupplier(internalPlayer), internalPlayer.releaseTimeoutMs);
                        released = internalPlayer.released;
                    } else {
                        released = true;
                    }
                }
                // When the wait times out, listeners get event 10 carrying ListenerEvent(2) before
                // they are released.
                if (!released) {
                    player.listeners.sendEvent(10, new ListenerEvent(2));
                }
                player.listeners.release();
                // A null token removes every pending callback and message from the update handler.
                player.updateHandler.handler.removeCallbacksAndMessages(null);
                BandwidthMeterImpl bandwidthMeter = player.bandwidthMeter;
                AnalyticsHub analytics = player.analyticsCollector;
                // Every handler entry whose listener is the analytics collector is marked released
                // and removed. The copy-on-write list lets the loop remove entries while it
                // iterates over its snapshot.
                Iterator it = ((CopyOnWriteArrayList) bandwidthMeter.eventDispatcher.handlers).iterator();
                while (it.hasNext()) {
                    ListenerEntry entry = (ListenerEntry) it.next();
                    if (entry.listener == analytics) {
                        entry.released = true;
                        ((CopyOnWriteArrayList) bandwidthMeter.eventDispatcher.handlers).remove(entry);
                    }
                }
                // A player sleeping for offload first gets an estimated position, so the idle
                // state below starts from that position.
                if (player.playbackInfo.sleepingForOffload) {
                    player.playbackInfo = player.playbackInfo.withEstimatedPosition();
                }
                // The final playback info is idle, with the loading period set to the current
                // period, the buffered position equal to the current position, and no buffered
                // duration.
                PlaybackSnapshot idleInfo = player.playbackInfo.withPlaybackState(1);
                player.playbackInfo = idleInfo;
                PlaybackSnapshot loadingInfo = idleInfo.withLoadingPeriodId(idleInfo.periodId);
                player.playbackInfo = loadingInfo;
                loadingInfo.bufferedPositionUs = loadingInfo.positionUs;
                player.playbackInfo.totalBufferedDurationUs = 0L;
                AnalyticsHub collector = player.analyticsCollector;
                ThreadHandler threadHandler = collector.handler;
                Logs.checkNotNull(threadHandler);
                // checkNotNull requires the collector to have a handler before the release task is
                // posted to it.
                threadHandler.post(new k0_2(collector, 22));
                TrackSelectorImpl trackSelector = player.trackSelector;
                // On SDK 32 and above, the spatializer listener is removed and its handler cleared
                // only if both are set. Both fields are then set to null, so a repeat release
                // skips this block.
                synchronized (trackSelector.lock) {
                    androidx.room.m_2 spatializer;
                    if (Platform.SDK_INT >= 32 && (spatializer = trackSelector.spatializer) != null) {
                        SpatializerListener spatializerListener = (SpatializerListener) spatializer.d;
                        if (spatializerListener != null && ((Handler) spatializer.c) != null) {
                            ((Spatializer) spatializer.b).removeOnSpatializerStateChangedListener(spatializerListener);
                            ((Handler) spatializer.c).removeCallbacksAndMessages(null);
                            spatializer.c = null;
                            spatializer.d = null;
                        }
                    }
                }
                trackSelector.invalidationListener = null;
                trackSelector.bandwidthMeter = null;
                player.removeSurfaceCallbacks();
                // Only a surface the player created and owns is released here.
                Surface surface = player.ownedSurface;
                if (surface != null) {
                    surface.release();
                    player.ownedSurface = null;
                }
                player.currentCues = Cues.EMPTY;
                return;
            case 1:
                ((LayoutHost) target).current = null;
                return;
            case 2:
                ((LayoutSlot) target).current = null;
                return;
            case 3:
                ItemRegistry registry = (ItemRegistry) target;
                // The size is read once, so releaseOne runs exactly that many times even if items
                // changes size during the loop.
                int count = registry.items.getSize();
                for (int i = 0; i < count; i++) {
                    registry.releaseOne();
                }
                return;
            case 4:
                DialogWrapper dialog = (DialogWrapper) target;
                // The dialog is dismissed first, and then its layout's composition is disposed.
                dialog.dismiss();
                dialog.dialogLayout.disposeComposition();
                return;
            case 5:
                PopupLayout popup = (PopupLayout) target;
                popup.disposeComposition();
                // The composition is disposed and the lifecycle-owner tag is cleared before the
                // view is removed immediately from the window manager.
                popup.setTag(R.id.view_tree_lifecycle_owner, null);
                popup.windowManager.removeViewImmediate(popup);
                return;
            case 6:
                ResultLauncher launcher = ((LauncherHolder) target).launcher;
                Unit unit;
                // A null launcher leaves unit null, which is reported as an error instead of being
                // thrown.
                if (launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    Logger.reportError("Launcher has not been initialized");
                    return;
                }
                return;
            case 7:
                // The copy-on-write iterator walks a snapshot, so list changes made during cancel
                // do not affect this loop.
                Iterator it2 = ((CopyOnWriteArrayList) ((CancellableHost) target).cancellables).iterator();
                while (it2.hasNext()) {
                    ((Cancellable) it2.next()).cancel();
                }
                return;
            case 8:
                ((DisposeCallback) target).onDispose.invoke();
                return;
            case 9:
                ((InputSession) target).close();
                return;
            // The default covers kind 10 and any other value, and expects a DialogWindow.
            default:
                DialogWindow window = (DialogWindow) target;
                window.dismiss();
                window.dialogLayout.disposeComposition();
                return;
        }
    }
}
