/*
 * Holds a label, a transform matrix and four sets exposed through interface getters and setters.
 * Each setter writes a field read by a differently named getter: addAllowed pairs with getEnabled,
 * addDenied with getAllowed, removeAllowed with getDenied, and removeDenied with getLabels.
 */
package app.core;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class RenderState extends ElementBase implements MatrixTransformable, SettingsStore
{
  
  public HashSet pointSet;
  
  public String label;
  
  public Matrix transform;
  
  public HashSet lineSet;
  
  public HashSet selectedSet;
  
  public HashSet fillSet;
  
  /**
   * Sets and label start null, so each getter returns null until its paired setter runs; the
   * matrix stays null until transform is called.
   */
  public RenderState()
  {
    this.selectedSet = null;
    this.label = null;
    this.pointSet = null;
    this.lineSet = null;
    this.fillSet = null;
  }
  
  @Override
  public final Set getAllowed()
  {
    return this.fillSet;
  }
  
  @Override
  public final Set getDenied()
  {
    return this.lineSet;
  }
  
  @Override
  public final Set getEnabled()
  {
    return this.selectedSet;
  }
  
  @Override
  public final String getKey()
  {
    return this.label;
  }
  
  @Override
  public final Set getLabels()
  {
    return this.pointSet;
  }
  
  @Override
  public final void transform(Matrix m)
  {
    transform = m;
  }

  /**
   * Stores the caller's set itself, so later changes to it show through getEnabled.
   */
  @Override
  public final void addAllowed(HashSet ints)
  {
    this.selectedSet = ints;
  }
  
  @Override
  public final void addDenied(HashSet ints)
  {
    this.fillSet = ints;
  }
  
  @Override
  public final void removeAllowed(HashSet ints)
  {
    this.lineSet = ints;
  }
  
  @Override
  public final void removeDenied(HashSet ints)
  {
    this.pointSet = ints;
  }
  
  @Override
  public final void setKey(String str)
  {
    this.label = str;
  }
}
