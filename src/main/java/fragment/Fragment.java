package fragment;

/** A fragment that asked for permissions; app code implements it. */
public interface Fragment {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
