/*
 * The ten SVG preserveAspectRatio alignments: none, plus each pairing of Min, Mid and Max on x and
 * y.
 */
package app.core;

public enum PreserveAspectRatioAlign {
	none, xMinYMin, xMidYMin, xMaxYMin, xMinYMid, xMidYMid, xMaxYMid, xMinYMax, xMidYMax, xMaxYMax;
}
