package app.core;

/**
 * Immutable settings copied from a RenderConfigBuilder: three flags and a sample count. The static
 * block validates a default builder once, when the class loads, so a failing check surfaces as a
 * class initialization error.
 */
public final class RenderConfig
{
  public final boolean flagPrimary;
  public final boolean flagSecondary;
  public final boolean flagTertiary;
  public final int sampleCount;
  
  static
  {
    new RenderConfigBuilder().validate();
  }
  
  public RenderConfig(final RenderConfigBuilder renderConfigBuilder)
  {
    this.flagPrimary = renderConfigBuilder.flagPrimary;
    this.flagSecondary = renderConfigBuilder.flagSecondary;
    this.flagTertiary = renderConfigBuilder.flagTertiary;
    this.sampleCount = renderConfigBuilder.sampleCount;
  }
}
