package pl.draberia.render;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_4184;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import pl.draberia.core.Clip2D;

final class ScreenProjector {
    record Rect(double left, double top, double right, double bottom) { double centerX() { return (left + right) * 0.5; } }
    // Corner index pairs forming the twelve edges of a box.
    private static final int[] EDGES = {0,1,0,2,0,4,1,3,1,5,2,3,2,6,3,7,4,5,4,6,5,7,6,7}; private static final double NEAR = 0.08;
    private final class_243 camera; private final Quaternionf inverse; private final int width,height; private final double focal; private int remaining=512;
    ScreenProjector(class_4184 c,int w,int h,float fov){camera=c.method_71156();inverse=new Quaternionf(c.method_23767()).conjugate();width=w;height=h;focal=h*.5/Math.tan(Math.toRadians(Math.max(1,Math.min(175,fov)))*.5);}

    Rect box(class_332 ctx,class_238 box,int color){if(remaining<=0)return null;class_243[]p=new class_243[8];double l=Double.POSITIVE_INFINITY,t=l,r=Double.NEGATIVE_INFINITY,b=r;boolean ok=false;
    for(int i=0;i<8;i++){class_243 v=view((i&1)==0?box.field_1323:box.field_1320,(i&2)==0?box.field_1322:box.field_1325,(i&4)==0?box.field_1321:box.field_1324);p[i]=v;if(v.field_1350<NEAR)continue;double[]s=screen(v);l=Math.min(l,s[0]);r=Math.max(r,s[0]);t=Math.min(t,s[1]);b=Math.max(b,s[1]);}
    for(int i=0;i<EDGES.length;i+=2){class_243 a=p[EDGES[i]],c=p[EDGES[i+1]];if(a.field_1350<NEAR&&c.field_1350<NEAR)continue;if(a.field_1350<NEAR)a=a.method_35590(c,(NEAR-a.field_1350)/(c.field_1350-a.field_1350));if(c.field_1350<NEAR)c=c.method_35590(a,(NEAR-c.field_1350)/(a.field_1350-c.field_1350));double[]sa=screen(a),sc=screen(c);double[]clip=Clip2D.line(sa[0],sa[1],sc[0],sc[1],width,height);if(clip==null)continue;ok=true;l=Math.min(l,Math.min(clip[0],clip[2]));r=Math.max(r,Math.max(clip[0],clip[2]));t=Math.min(t,Math.min(clip[1],clip[3]));b=Math.max(b,Math.max(clip[1],clip[3]));line(ctx,clip[0],clip[1],clip[2],clip[3],color);}
    if(!ok||!Double.isFinite(l))return null;remaining--;return new Rect(Math.max(0,l),Math.max(0,t),Math.min(width,r),Math.min(height,b));}
    void tracer(class_332 ctx,Rect rect,int color){line(ctx,width*.5,height*.5,rect.centerX(),Math.min(height,rect.bottom()),color);}
    private class_243 view(double x,double y,double z){Vector3f v=new Vector3f((float)(x-camera.field_1352),(float)(y-camera.field_1351),(float)(z-camera.field_1350)).rotate(inverse);return new class_243(v.x(),v.y(),-v.z());}
    private double[] screen(class_243 v){return new double[]{width*.5+v.field_1352/v.field_1350*focal,height*.5-v.field_1351/v.field_1350*focal};}
    private static void line(class_332 ctx,double ax,double ay,double bx,double by,int color){double length=Math.hypot(bx-ax,by-ay);if(length<.5||!Double.isFinite(length))return;Matrix3x2fStack stack=ctx.method_51448();stack.pushMatrix();stack.translate((float)ax,(float)ay);stack.rotate((float)Math.atan2(by-ay,bx-ax));ctx.method_25294(0,0,(int)Math.ceil(length),1,color);stack.popMatrix();}}
