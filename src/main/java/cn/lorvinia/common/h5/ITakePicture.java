/*
 * Lets a host start the photo flow for a page's file request.
 */
package cn.lorvinia.common.h5;

public interface ITakePicture  {

    void takePicture();
}
