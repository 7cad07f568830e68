// Stand-in for DKPlayer's IjkPlayer (com.dueeeke.videoplayer.ijk): only names the player type of a VideoView;
// nothing is decoded here.
package com.dueeeke.videoplayer.ijk;

/**
 * Empty, unlike DKPlayer's IjkPlayer, which wraps ijkplayer's media player.
 */
public class IjkPlayer {
}
