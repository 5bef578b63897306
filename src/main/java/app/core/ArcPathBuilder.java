/*
 * Collects a fixed number of sample points and, once the buffer is full, builds paths from an
 * ellipse fitted to five of them. For closed input each sample becomes an angle on the ellipse.
 * The longest run of samples with a non-positive third coordinate becomes the arc sweepPath, and
 * reversePath covers the rest of the circle; every mode also gets a full ovalPath. The paths are
 * rotated by the fitter's rotation about its centre. Getters build lazily and return null if
 * building throws.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathBuilder extends PathBuilder {
  public final double angles[];
  public final boolean closed;
  public double endAngle;
  public EllipseFitter fitter;
  public boolean clockwise;
  public int pointCount;
  public Path sweepPath;
  public Path reversePath;
  public Path ovalPath;
  public final double points[][];
  public final int sampleCount;
  public double startAngle;
      
      @Override
      public final int getSampleCount() {
          return sampleCount;
      }
      
      
      @Override
      public final boolean isCircular() {
          return true;
      }

   
      public ArcPathBuilder(boolean closed){
          super();
          startAngle = 0;
          endAngle = 0;
          pointCount = 0;
          clockwise = true;
          fitter = null;
          sweepPath = null;
          reversePath = null;
          ovalPath = null;
          this.closed = closed;
          // Closed input takes 10 samples; open input takes 5.
          sampleCount =closed?10:5;
          points = new double[sampleCount][3];
          angles = new double[sampleCount];
      }
      
   @Override public final PathBuilder addPoint(double x, double y, double z) {
       int count = pointCount;
       int capacity = sampleCount;
       double[] point;
       // Points past capacity are dropped but still counted, so path building starts only when the
       // count first equals capacity.
       if (count < capacity){
          point = points[count];
          point[0] = x;
          point[1] = y;
          point[2] = z;
      }
      pointCount = count + 1;
       boolean full = pointCount == capacity;
       if (full)
          if (closed)
              getSweepPath();
          else
              getOvalPath();
      return this;
  }
   
   
  
public final void computeAngles() {
    // Arrays are doubled so a run that wraps past the last sample reads contiguously. Samples are
    // stored in reverse order in both halves; with 5 samples, angles[0] goes to ring[4] and
    // ring[9].
    double[] ring = new double[sampleCount * 2];
    boolean[] below = new boolean[sampleCount * 2];
    int[] runs = new int[sampleCount * 2];
    int index;
   
    for (index = 0; index < sampleCount; index++) {
        ring[sampleCount - 1 - index] = angles[index];
        below[sampleCount - 1 - index] = points[index][2] <= 0;
        ring[(sampleCount * 2) - 1 - index] = ring[sampleCount - 1 - index];
        below[(sampleCount * 2) - 1 - index] = below[sampleCount - 1 - index];
    }
    // length of the run of samples with a non-positive third coordinate starting at each position
    for (index = 0; index < sampleCount + 1; index++){
      int length = 0;
      // A run is capped at sampleCount - 1, and only the first sampleCount + 1 start positions are
      // scanned; a start that is not below keeps a run of 0.
      while (length < sampleCount - 1 && below[index + length])
          runs[index] = ++length;
    }
    int longest = 0;
    int bestIndex = 0;
    for (index = 0; index < sampleCount + 1; index++){
      int run = runs[index];
      // The strict comparison keeps the earliest of equal runs. If no sample is below, bestIndex
      // and longest both stay 0.
      if (run > longest) {
          bestIndex = index;
          longest = run;
      }
    }
    double delta = ring[1] - ring[0];
    // Direction comes from the first two ring entries. For example, 350 then 10 gives a delta of
    // -340, which counts as clockwise.
    this.clockwise = (delta > 0 && delta < 180) || delta < -180;
    this.startAngle = ring[bestIndex];
    // Max(...,1) makes a zero run end at its start. For example, bestIndex 2 with a run of 3 ends
    // at ring[4].
    this.endAngle = ring[bestIndex + Math.max(runs[bestIndex], 1) - 1];
    if (this.endAngle < this.startAngle)
        this.endAngle += 360;
}
  @Override
   public final Path getSweepPath(){
      try {
  // Open builders have no arc: sweep gives an empty path, and reverse falls back to the oval.
  if (!closed)
      return new Path();
    synchronized(this) {
      if (sweepPath == null)
          buildPaths();
      return sweepPath;
  }
      }catch(Exception e){return null;}
  }
  @Override
  public final Path getOvalPath(){
      try {
    if (ovalPath == null)
        buildPaths();
    return ovalPath;}
      catch(Exception e){return null;}
  }
  @Override
   public final Path getReversePath(){
      try {

  if (!closed)
      return getOvalPath();
    synchronized(this) {
      if (reversePath == null)
       buildPaths();
      return reversePath;
  }}  catch(Exception e){return null;}
  }
  public final void buildPaths()throws Exception {
    EllipseFitter currentFitter;
    synchronized(this) {
    double[] samples = new double[10];
    int offset = 0;
    for (int step = 0; step < 5; step++) {
      // The index sampleCount*step/5 picks five evenly spaced samples: 0,2,4,6,8 for ten samples,
      // and 0 to 4 for five.
      double[] point = points[sampleCount * step / 5];
      samples[offset] = point[0];
      samples[offset + 1] = point[1];
      offset += 2;
  }
      // The fitter is created once and reused when paths are rebuilt.
      if (fitter == null)
          fitter = new EllipseFitter(samples);
      if (closed) {
          for (int index = 0; index < sampleCount; index++) {
              double[] point = points[index];
              angles[index] = Math.toDegrees(fitter.angleAt(point[0], point[1]));
          }
          computeAngles();
      }
      currentFitter = fitter;
  }
      double centerX = currentFitter.cx;
      double radiusX = currentFitter.rx;
      double centerY = currentFitter.cy;
      double radiusY = currentFitter.ry;
      // These bounds belong to the unrotated ellipse; rotation is applied afterwards with the
      // matrix.
      RectF bounds = new RectF((float)(centerX - radiusX), (float)(centerY - radiusY), (float)(centerX + radiusX), (float)(centerY + radiusY));
  if (closed) {
      float sweep = (float) (endAngle - startAngle);
      // The reverse arc covers the rest of the circle in the other direction: a sweep of 80 gives
      // -280.
      float reverseSweep = -(360 - sweep);
      if (!clockwise) {
          sweep = -sweep;
          reverseSweep = -reverseSweep;
      }
      sweepPath = new Path();
      sweepPath.addArc(bounds, (float) startAngle, sweep);
      reversePath = new Path();
      reversePath.addArc(bounds, (float) startAngle, reverseSweep);
  }
  ovalPath = new Path();
      ovalPath.addOval(bounds, Path.Direction.CCW);
  Matrix matrix = new Matrix();
  // The fitter's rotation is in radians, so it is converted to degrees and applied about the
  // ellipse centre.
  matrix.postRotate((float) Math.toDegrees(currentFitter.rotation),
          (float) currentFitter.cx, (float) currentFitter.cy);
  if (closed) {
      sweepPath.transform(matrix);
      reversePath.transform(matrix);
  }
    ovalPath.transform(matrix);
    
  }
   
  }
