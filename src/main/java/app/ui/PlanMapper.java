/*
 * A one-argument function whose kind selects one of several separate jobs. These are: building
 * enter/exit pairs (u.t_2) for screen, ticket, action-state and login-tab changes; turning an
 * Integer into an offset; building list keys for file items; formatting plan limits; drawing a
 * background grid; and adding content to a list scope. The transition kinds create further
 * PlanMapper instances of the offset kinds and pass them into u.a0_2 calls, so each transition
 * kind depends on the arithmetic of the offset kinds it names. Instances hold no state beyond
 * kind.
 */
package app.ui;

import android.support.v4.media.session.b_2;
import app.action.ActionDone;
import app.action.ActionError;
import app.action.ActionIdle;
import app.action.ActionLoading;
import app.auth.LoginTab;
import app.compose.MappedFunction;
import app.files.FileBrowserKt;
import app.ui.screens.IntSignMapper;
import app.ui.screens.TicketScreen;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;
import com.bravolix.clientapp.data.model.PlanResponse;
import java.util.List;
import v.l1_2;

public final class PlanMapper implements xa.c_2 {
  /**
   * Read on each invoke to pick a branch; kinds above 28 and negative kinds take the default
   * branch, -x/3.
   */
  public final int kind;

  public PlanMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object receiver) {
    switch (kind) {
      case 0: {
        u.k scope = (u.k) receiver;
        BaseAction from = (BaseAction) scope.a();
        BaseAction to = (BaseAction) scope.c();
        // The checks below run in a fixed order. A change where isMainTab holds for to, and then
        // for from, is handled before isSettingsSubScreen and before any index comparison. So a
        // change from a settings sub-screen to a main tab takes the first branch.
        int fromIdx = NavigationKt.tabIndex(from);
        int toIdx = NavigationKt.tabIndex(to);
        if (NavigationKt.isMainTab(to)) {
          // Enter uses kind 3 (x/3) plus a u.a0_2.c part; for an input of 300, kind 3 returns 100.
          u.f0_2 enter = u.a0_2.i(v.e_2.o(350, 0, null, 6), new PlanMapper(3)).a(u.a0_2.c(v.e_2.o(350, 0, null, 6), 2));
          u.g0_2 exit = u.a0_2.d(v.e_2.o(200, 0, null, 6), 2);
          return new u.t_2(enter, exit);
        }
        if (NavigationKt.isMainTab(from)) {
          u.f0_2 enter = u.a0_2.c(v.e_2.o(200, 0, null, 6), 2);
          l1_2 spec = v.e_2.o(350, 0, null, 6);
          // Kind 4 (x/3) is wrapped in a MappedFunction of kind 7 before it goes into the exit;
          // kind 4 maps 90 to 30.
          PlanMapper mapped = new PlanMapper(4);
          MappedFunction mapper = new MappedFunction(mapped, 7);
          u.g0_2 exit = new u.g0_2(new u.p0_2(null, new u.n0_2(spec, mapper), null, null, null, 61)).a(u.a0_2.d(v.e_2.o(300, 0, null, 6), 2));
          return new u.t_2(enter, exit);
        }
        if (NavigationKt.isSettingsSubScreen(to)) {
          // Entering a settings sub-screen uses kind 5 (identity) for enter and kind 6 (-x/3) for
          // exit, so 300 gives 300 and -100. Leaving one uses kind 7 (-x/3) for enter and kind 5
          // for exit.
          u.f0_2 enter = u.a0_2.h(v.e_2.o(300, 0, null, 6), new PlanMapper(5)).a(u.a0_2.c(v.e_2.o(300, 0, null, 6), 2));
          u.g0_2 exit = u.a0_2.j(v.e_2.o(300, 0, null, 6), new PlanMapper(6)).a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
          return new u.t_2(enter, exit);
        }
        if (NavigationKt.isSettingsSubScreen(from)) {
          u.f0_2 enter = u.a0_2.h(v.e_2.o(300, 0, null, 6), new PlanMapper(7)).a(u.a0_2.c(v.e_2.o(300, 0, null, 6), 2));
          u.g0_2 exit = u.a0_2.j(v.e_2.o(300, 0, null, 6), new PlanMapper(5)).a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
          return new u.t_2(enter, exit);
        }
        // Both screens are tabs: the direction follows the tab order
        if (fromIdx >= 0 && toIdx >= 0) {
          // A negative index from tabIndex on either side skips this block, and equal indices take
          // the backward pair. Forward uses kind 5 (x) and kind 8 (-x/2), so 300 gives 300 and
          // -150. Backward uses kind 9 (-x) and kind 10 (x/2), giving -300 and 150.
          if (toIdx > fromIdx) {
            u.f0_2 enter = u.a0_2.h(v.e_2.o(350, 0, null, 6), new PlanMapper(5)).a(u.a0_2.c(v.e_2.o(280, 0, null, 6), 2));
            u.g0_2 exit = u.a0_2.j(v.e_2.o(350, 0, null, 6), new PlanMapper(8)).a(u.a0_2.d(v.e_2.o(280, 0, null, 6), 2));
            return new u.t_2(enter, exit);
          }
          u.f0_2 enter = u.a0_2.h(v.e_2.o(350, 0, null, 6), new PlanMapper(9)).a(u.a0_2.c(v.e_2.o(280, 0, null, 6), 2));
          u.g0_2 exit = u.a0_2.j(v.e_2.o(350, 0, null, 6), new PlanMapper(10)).a(u.a0_2.d(v.e_2.o(280, 0, null, 6), 2));
          return new u.t_2(enter, exit);
        }
        // Reached when neither predicate matched and at least one tab index is negative.
        u.f0_2 enter = u.a0_2.c(v.e_2.o(300, 0, null, 6), 2);
        u.g0_2 exit = u.a0_2.d(v.e_2.o(200, 0, null, 6), 2);
        return new u.t_2(enter, exit);
      }

      case 1:
        return -((Integer) receiver).intValue();

      case 2:
        return -((Integer) receiver).intValue();

      case 3:
        // Integer division truncates toward zero: 10 gives 3 and -10 gives -3.
        return ((Integer) receiver).intValue() / 3;

      case 4:
        return ((Integer) receiver).intValue() / 3;

      case 5: {
        int offset = ((Integer) receiver).intValue();
        return offset;
      }

      case 6:
        // Parsed as (-x)/3, so 301 gives -100 and -301 gives 100.
        return -((Integer) receiver).intValue() / 3;

      case 7:
        return -((Integer) receiver).intValue() / 3;

      case 8:
        return -((Integer) receiver).intValue() / 2;

      case 9:
        return -((Integer) receiver).intValue();

      case 10:
        return ((Integer) receiver).intValue() / 2;

      case 11: {
        FileResponse response = (FileResponse) receiver;
        // The key is built from the prefix node_ and the response id through m.d_2.h.
        return m.d_2.h("node_", response.getId());
      }

      case 12: {
        ka.h_2 pair = (ka.h_2) receiver;
        IntegrationFileItem item = (IntegrationFileItem) pair.a;
        String intId = (String) pair.b;
        // Example: item id a1 with second value x gives int_a1_x; the pair must hold an
        // IntegrationFileItem first and a String second, or the casts throw.
        return "int_" + item.getId() + "_" + intId;
      }

      case 13: {
        b0.i_2 listScope = (b0.i_2) receiver;
        b0.i_2.c(listScope, 5, FileBrowserKt.defaultContent);
        return ka.m_2.a;
      }

      case 14:
        // Returns a Boolean that is true only for a null receiver.
        return receiver == null;

      case 15: {
        u.k scope = (u.k) receiver;
        long visibilityThreshold = pb.i_2.b(1, 1);
        boolean forward;
        // Equal ordinals give forward false, the same result as a move to a lower ordinal. The one
        // flag goes to both IntSignMapper instances, with 0 for enter and 1 for exit.
        if (((TicketScreen) scope.c()).ordinal() > ((TicketScreen) scope.a()).ordinal()) {
          forward = true;
        } else {
          forward = false;
        }
        IntSignMapper enterOffset = new IntSignMapper(forward, 0);
        u.f0_2 enter = u.a0_2.h(v.e_2.n(400.0f, new z2.h_2(visibilityThreshold), 1), enterOffset).a(u.a0_2.c(null, 3));
        IntSignMapper exitOffset = new IntSignMapper(forward, 1);
        u.g0_2 exit = u.a0_2.j(v.e_2.n(400.0f, new z2.h_2(visibilityThreshold), 1), exitOffset).a(u.a0_2.d(null, 3));
        return new u.t_2(enter, exit);
      }

      // -1 means unlimited
      case 16: {
        PlanResponse plan = (PlanResponse) receiver;
        // Example: 5 gives 5 as text; only exactly -1 shows ∞, so another negative such as -2 is
        // printed as -2.
        return plan.getMaxNodes() != -1 ? String.valueOf(plan.getMaxNodes()) : "∞";
      }

      case 17:
        // Ignores the receiver and returns this label on every call.
        return "Hardware";

      case 18: {
        PlanResponse plan = (PlanResponse) receiver;
        // Same -1 rule as kind 16; any other value goes through m.d_2.g with the GB suffix.
        return plan.getMaxFileSizeGb() != -1 ? m.d_2.g(plan.getMaxFileSizeGb(), "GB") : "∞";
      }

      // Same rule and suffix as kind 18, applied to the monthly transfer quota.
      case 19: {
        PlanResponse plan = (PlanResponse) receiver;
        return plan.getMonthlyTransferQuotaGb() != -1 ? m.d_2.g(plan.getMonthlyTransferQuotaGb(), "GB") : "∞";
      }

      case 20: {
        PlanResponse plan = (PlanResponse) receiver;
        // Same rule as kind 16, with no unit added.
        return plan.getMaxClientSessions() != -1 ? String.valueOf(plan.getMaxClientSessions()) : "∞";
      }

      case 21: {
        u.k scope = (u.k) receiver;
        // Checks run in order, so a change starting from ActionLoading takes this branch even when
        // the target is ActionError. The error branch below applies only to other starting states.
        if (scope.a() instanceof ActionLoading) {
          u.f0_2 enter = u.a0_2.c(v.e_2.o(400, 0, null, 6), 2);
          u.g0_2 exit = u.a0_2.d(v.e_2.o(300, 0, null, 6), 2);
          return new u.t_2(enter, exit);
        }
        if (scope.c() instanceof ActionError) {
          u.f0_2 enter = u.a0_2.i(v.e_2.o(350, 0, null, 6), new PlanMapper(22)).a(u.a0_2.c(v.e_2.o(350, 0, null, 6), 2));
          u.g0_2 exit = u.a0_2.d(v.e_2.o(200, 0, null, 6), 2);
          return new u.t_2(enter, exit);
        }
        // Idle to done and error to done share the same enter, which adds a u.a0_2.e part with
        // 0.97f. Only error to done wraps kind 23 (x/4) in a MappedFunction of kind 7 for its
        // exit; kind 23 maps 200 to 50.
        if (scope.a() instanceof ActionIdle && scope.c() instanceof ActionDone) {
          u.f0_2 enter = u.a0_2.c(v.e_2.o(350, 0, null, 6), 2).a(u.a0_2.e(v.e_2.o(350, 0, null, 6), 0.97f, 4));
          u.g0_2 exit = u.a0_2.d(v.e_2.o(200, 0, null, 6), 2);
          return new u.t_2(enter, exit);
        }
        if (scope.a() instanceof ActionError && scope.c() instanceof ActionDone) {
          u.f0_2 enter = u.a0_2.c(v.e_2.o(350, 0, null, 6), 2).a(u.a0_2.e(v.e_2.o(350, 0, null, 6), 0.97f, 4));
          l1_2 spec = v.e_2.o(300, 0, null, 6);
          PlanMapper mapped = new PlanMapper(23);
          MappedFunction mapper = new MappedFunction(mapped, 7);
          u.g0_2 exit = new u.g0_2(new u.p0_2(null, new u.n0_2(spec, mapper), null, null, null, 61)).a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
          return new u.t_2(enter, exit);
        }
        u.f0_2 enter = u.a0_2.c(v.e_2.o(300, 0, null, 6), 2);
        u.g0_2 exit = u.a0_2.d(v.e_2.o(200, 0, null, 6), 2);
        return new u.t_2(enter, exit);
      }

      case 22:
        // Truncating division by four: 10 gives 2 and -10 gives -2.
        return ((Integer) receiver).intValue() / 4;

      case 23:
        return ((Integer) receiver).intValue() / 4;

      case 24: {
        // Faint grid of vertical and horizontal lines
        n1.e_2 drawScope = (n1.e_2) receiver;
        // gridSize comes from drawScope.M(60) and must be positive, or neither loop ends. The
        // first loop draws lines at x = 0, gridSize, 2·gridSize while x stays below
        // k1.e_2.d(drawScope.c()), each running from y 0 to k1.e_2.b(drawScope.c()). With a bound
        // of 150 and a gridSize of 60, that gives lines at 0, 60 and 120. The second loop does the
        // same along y.
        float gridSize = drawScope.M(60);
        long color = l1.u_2.c(l1.u_2.b, 0.04f);
        float x = 0f;
        while (x < k1.e_2.d(drawScope.c())) {
          n1.e_2.k0(drawScope, color, b_2.b(x, 0f), b_2.b(x, k1.e_2.b(drawScope.c())), 1.0f, 0, 496);
          x += gridSize;
        }
        float y = 0f;
        while (y < k1.e_2.b(drawScope.c())) {
          n1.e_2.k0(drawScope, color, b_2.b(0f, y), b_2.b(k1.e_2.d(drawScope.c()), y), 1.0f, 0, 496);
          y += gridSize;
        }
        return ka.m_2.a;
      }

      case 25: {
        u.k scope = (u.k) receiver;
        // indexOf returns -1 for a tab outside this list. The same or a later tab takes kinds 28
        // (x/3) and 29 (default, -x/3); an earlier tab takes kinds 26 (-x/3) and 27 (x/3).
        // Example: CENTER to RIGHT gives 2 >= 1, so with 300 enter gets 100 and exit gets -100.
        List order = a.a_2.u(new LoginTab[]{LoginTab.LEFT, LoginTab.CENTER, LoginTab.RIGHT});
        if (order.indexOf(scope.c()) >= order.indexOf(scope.a())) {
          u.f0_2 enter = u.a0_2.h(v.e_2.o(300, 0, null, 6), new PlanMapper(28)).a(u.a0_2.c(v.e_2.o(300, 0, null, 6), 2));
          u.g0_2 exit = u.a0_2.j(v.e_2.o(300, 0, null, 6), new PlanMapper(29)).a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
          return new u.t_2(enter, exit);
        }
        u.f0_2 enter = u.a0_2.h(v.e_2.o(300, 0, null, 6), new PlanMapper(26)).a(u.a0_2.c(v.e_2.o(300, 0, null, 6), 2));
        u.g0_2 exit = u.a0_2.j(v.e_2.o(300, 0, null, 6), new PlanMapper(27)).a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
        return new u.t_2(enter, exit);
      }

      case 26:
        return -((Integer) receiver).intValue() / 3;

      case 27:
        return ((Integer) receiver).intValue() / 3;

      case 28:
        return ((Integer) receiver).intValue() / 3;

      default:
        // Reached by kind 29, which case 25 uses for the exit of a change to the same or a later
        // login tab.
        return -((Integer) receiver).intValue() / 3;
    }
  }
}
