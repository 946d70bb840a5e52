/*
 * Composable callback that forwards all its stored fields to the info row composable each time it
 * runs. The stored flags are ORed with 1 before being turned into updated changed flags, while the
 * mask is passed through unchanged. The second argument of invoke is ignored.
 */
package usage;

import core.Unit;
import functions.Function2;
import graphics.ColorValue;
import app.auth.ModifierChain;
import runtime.ComposeFlags;
import runtime.Composer;
import vector.ImageVector;

public final class RenderCallback implements Function2 {
  public final ImageVector model;

  public final String title;

  public final String subtitle;

  public final String unit;

  public final ModifierChain icon;

  public final ColorValue color;

  public final int flags;

  public final int mask;

  public RenderCallback(
          ImageVector model,
          String title,
          String subtitle,
          String unit,
          ModifierChain icon,
          ColorValue color,
          int flags,
          int mask) {
    this.model = model;
    this.title = title;
    this.subtitle = subtitle;
    this.unit = unit;
    this.icon = icon;
    this.color = color;
    this.flags = flags;
    this.mask = mask;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer composer2 = (Composer) composer;
    int updated = ComposeFlags.updateChangedFlags(this.flags | 1);
    UsageScreensKt.InfoRow(this.model, this.title, this.subtitle, this.unit, this.icon, this.color, composer2, updated, this.mask);
    return Unit.INSTANCE;
  }
}
