package app.ui;

import com.bravolix.clientapp.data.model.FileResponse;

/**
 * Kind 0 pushes the argument as a BaseAction. Every other kind expects a FileResponse and pushes a
 * FilePreview for it.
 */
public final class ResultHandler implements xa.c_2 {
    public final int kind;
    public final c1.t_2 navController;

    public ResultHandler(c1.t_2 navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        c1.t_2 navController = this.navController;
        switch (i) {
            case 0:
                AppScreensKt.pushDestination(navController, (BaseAction) obj);
                break;
            default:
                FileResponse file = (FileResponse) obj;
                AppScreensKt.pushDestination(navController, new FilePreview(file));
                break;
        }
        return ka.m_2.a;
    }
}
