/*
 * Builds, on every call, a fresh list of 29 EchoFrame objects from hard-coded values, in id order
 * 1 to 29. Each entry sets the same fields: id, frameIndex and echoIndex (both id − 1), the box
 * (_locationX, _locationY, _width, _height), rotation, font file, hex colour, a Y offset, echoNo
 * and two false flags. echoNo does not follow list order: ids 1–3 have echoNo 1–3, ids 4–24 have
 * echoNo 9–29, and ids 25–29 have echoNo 4–8. Code that looks frames up by echoNo cannot rely on
 * list position.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.fenvelin.android.ninshin.next.models.EchoFrame;

public class EchoFrameFactory {
    public static List<EchoFrame> getEchoFrameList(Context context){
        // A new list and new frames are made on every call, so callers can change them without
        // affecting later calls.
        List<EchoFrame> dataList = new ArrayList<>();

        // List index 0, id 1, echoNo 1: the first of three entries whose echoNo equals their id.
        // It uses PoiretOne-Regular.ttf in #534741 with a 690×248 box.
        EchoFrame dummyEcho = new EchoFrame();
        dummyEcho.setId(1);
        dummyEcho.setFrameIndex(0);
        dummyEcho.setEchoIndex(0);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(482);
        dummyEcho.set_locationY(808);
        dummyEcho.set_width(690);
        dummyEcho.set_height(248);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(1);
        // Each frame is added only after all its setters run, and its position in dataList equals
        // its frameIndex.
        dataList.add(dummyEcho);

        // dummyEcho is pointed at a new EchoFrame before every block. Reusing the old object would
        // put one instance in the list repeatedly, with each later block overwriting the earlier
        // values.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(2);
        dummyEcho.setFrameIndex(1);
        dummyEcho.setEchoIndex(1);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(764);
        dummyEcho.set_locationY(322);
        dummyEcho.set_width(550);
        dummyEcho.set_height(1016);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#998675");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(2);

        dataList.add(dummyEcho);

        // Id 3, echoNo 3, is the last entry whose echoNo equals its id.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(3);
        dummyEcho.setFrameIndex(2);
        dummyEcho.setEchoIndex(2);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(356);
        dummyEcho.set_locationY(324);
        dummyEcho.set_width(851);
        dummyEcho.set_height(277);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#39B54A");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(3);

        dataList.add(dummyEcho);

        // Id 4 gets echoNo 9, which starts a run where echoNo is id + 5, lasting until id 24
        // (echoNo 29); echoNo 4–8 come at the end of the list.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(4);
        dummyEcho.setFrameIndex(3);
        dummyEcho.setEchoIndex(3);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(686);
        dummyEcho.set_locationY(418);
        dummyEcho.set_width(776);
        dummyEcho.set_height(920);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(9);

        dataList.add(dummyEcho);

        // Id 5, echoNo 10: same Kokoro.otf font and #534741 colour as id 4, with a box of 871×924.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(5);
        dummyEcho.setFrameIndex(4);
        dummyEcho.setEchoIndex(4);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(772);
        dummyEcho.set_locationY(353);
        dummyEcho.set_width(871);
        dummyEcho.set_height(924);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(10);

        dataList.add(dummyEcho);

        // Id 6, echoNo 11: a 264×936 box in KodomoRounded.otf, coloured #FFFF42.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(6);
        dummyEcho.setFrameIndex(5);
        dummyEcho.setEchoIndex(5);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(550);
        dummyEcho.set_locationY(410);
        dummyEcho.set_width(264);
        dummyEcho.set_height(936);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#FFFF42");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(11);

        dataList.add(dummyEcho);

        // Id 7, echoNo 12: KodomoRounded.otf in #8C6239 with a 770×862 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(7);
        dummyEcho.setFrameIndex(6);
        dummyEcho.setEchoIndex(6);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(738);
        dummyEcho.set_locationY(354);
        dummyEcho.set_width(770);
        dummyEcho.set_height(862);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#8C6239");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(12);

        dataList.add(dummyEcho);

        // Id 8, echoNo 13: the same 770 width as id 7, 1014 tall, with text colour #FFFFFF.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(8);
        dummyEcho.setFrameIndex(7);
        dummyEcho.setEchoIndex(7);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(550);
        dummyEcho.set_locationY(460);
        dummyEcho.set_width(770);
        dummyEcho.set_height(1014);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#FFFFFF");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(13);

        dataList.add(dummyEcho);

        // Id 9, echoNo 14: the first entry using RiiPopkkR.otf, with a 311×330 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(9);
        dummyEcho.setFrameIndex(8);
        dummyEcho.setEchoIndex(8);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(573);
        dummyEcho.set_locationY(744);
        dummyEcho.set_width(311);
        dummyEcho.set_height(330);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("RiiPopkkR.otf");
        dummyEcho.setColor("#333333");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(14);

        dataList.add(dummyEcho);

        // Id 10, echoNo 15: PoiretOne-Regular.ttf in #534741, the same font and colour as id 1.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(10);
        dummyEcho.setFrameIndex(9);
        dummyEcho.setEchoIndex(9);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(653);
        dummyEcho.set_locationY(432);
        dummyEcho.set_width(652);
        dummyEcho.set_height(827);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(15);

        dataList.add(dummyEcho);

        // Id 11, echoNo 16: Kokoro.otf in #333333 with a 550×977 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(11);
        dummyEcho.setFrameIndex(10);
        dummyEcho.setEchoIndex(10);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(550);
        dummyEcho.set_locationY(593);
        dummyEcho.set_width(550);
        dummyEcho.set_height(977);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#333333");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(16);

        dataList.add(dummyEcho);

        // Id 12, echoNo 17: KodomoRounded.otf in #8CC63F with a 692×982 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(12);
        dummyEcho.setFrameIndex(11);
        dummyEcho.setEchoIndex(11);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(693);
        dummyEcho.set_locationY(602);
        dummyEcho.set_width(692);
        dummyEcho.set_height(982);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#8CC63F");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(17);

        dataList.add(dummyEcho);

        // Id 13, echoNo 18: same font, colour and _locationX (482) as id 1, but only 357 wide and
        // 287 tall.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(13);
        dummyEcho.setFrameIndex(12);
        dummyEcho.setEchoIndex(12);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(482);
        dummyEcho.set_locationY(761);
        dummyEcho.set_width(357);
        dummyEcho.set_height(287);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(18);

        dataList.add(dummyEcho);

        // Id 14, echoNo 19: the only entry that uses RiiT_F.otf, coloured #732020.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(14);
        dummyEcho.setFrameIndex(13);
        dummyEcho.setEchoIndex(13);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(341);
        dummyEcho.set_locationY(632);
        dummyEcho.set_width(341);
        dummyEcho.set_height(973);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("RiiT_F.otf");
        dummyEcho.setColor("#732020");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(19);

        dataList.add(dummyEcho);

        // Id 15, echoNo 20: RiiPopkkR.otf in #736357 with a 340×812 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(15);
        dummyEcho.setFrameIndex(14);
        dummyEcho.setEchoIndex(14);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(367);
        dummyEcho.set_locationY(393);
        dummyEcho.set_width(340);
        dummyEcho.set_height(812);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("RiiPopkkR.otf");
        dummyEcho.setColor("#736357");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(20);

        dataList.add(dummyEcho);

        // Id 16, echoNo 21: RiiPopkkR.otf in #333333, the same font and colour as id 9, with a
        // 256×948 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(16);
        dummyEcho.setFrameIndex(15);
        dummyEcho.setEchoIndex(15);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(423);
        dummyEcho.set_locationY(573);
        dummyEcho.set_width(256);
        dummyEcho.set_height(948);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("RiiPopkkR.otf");
        dummyEcho.setColor("#333333");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(21);

        dataList.add(dummyEcho);

        // Id 17, echoNo 22: KodomoRounded.otf in #736357 with a 566×857 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(17);
        dummyEcho.setFrameIndex(16);
        dummyEcho.setEchoIndex(16);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(550);
        dummyEcho.set_locationY(533);
        dummyEcho.set_width(566);
        dummyEcho.set_height(857);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#736357");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(22);

        dataList.add(dummyEcho);

        // Id 18, echoNo 23: Kokoro.otf in #333333 with a 550×314 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(18);
        dummyEcho.setFrameIndex(17);
        dummyEcho.setEchoIndex(17);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(500);
        dummyEcho.set_locationY(764);
        dummyEcho.set_width(550);
        dummyEcho.set_height(314);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#333333");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(23);

        dataList.add(dummyEcho);

        // Id 19, echoNo 24: its box, font and colour are repeated exactly by id 20.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(19);
        dummyEcho.setFrameIndex(18);
        dummyEcho.setEchoIndex(18);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(738);
        dummyEcho.set_locationY(617);
        dummyEcho.set_width(270);
        dummyEcho.set_height(147);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#FFFFFF");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(24);

        dataList.add(dummyEcho);

        // Id 20, echoNo 25: identical to id 19 except for id, frameIndex, echoIndex and echoNo.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(20);
        dummyEcho.setFrameIndex(19);
        dummyEcho.setEchoIndex(19);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(738);
        dummyEcho.set_locationY(617);
        dummyEcho.set_width(270);
        dummyEcho.set_height(147);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#FFFFFF");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(25);

        dataList.add(dummyEcho);

        // Id 21, echoNo 26: RiiPopkkR.otf in #333333 with an 815×264 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(21);
        dummyEcho.setFrameIndex(20);
        dummyEcho.setEchoIndex(20);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(414);
        dummyEcho.set_locationY(710);
        dummyEcho.set_width(815);
        dummyEcho.set_height(264);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("RiiPopkkR.otf");
        dummyEcho.setColor("#333333");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(26);

        dataList.add(dummyEcho);

        // Id 22, echoNo 27: PoiretOne-Regular.ttf in #534741 with a 384×328 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(22);
        dummyEcho.setFrameIndex(21);
        dummyEcho.setEchoIndex(21);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(710);
        dummyEcho.set_locationY(805);
        dummyEcho.set_width(384);
        dummyEcho.set_height(328);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(27);

        dataList.add(dummyEcho);

        // Id 23, echoNo 28: shares the 550×995 size, font and colour of id 24; only _locationX and
        // _locationY differ.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(23);
        dummyEcho.setFrameIndex(22);
        dummyEcho.setEchoIndex(22);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(414);
        dummyEcho.set_locationY(353);
        dummyEcho.set_width(550);
        dummyEcho.set_height(995);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(28);

        dataList.add(dummyEcho);

        // Id 24, echoNo 29: the last entry of the id + 5 run.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(24);
        dummyEcho.setFrameIndex(23);
        dummyEcho.setEchoIndex(23);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(599);
        dummyEcho.set_locationY(505);
        dummyEcho.set_width(550);
        dummyEcho.set_height(995);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#534741");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(29);

        dataList.add(dummyEcho);

        // Id 25 gets echoNo 4, which starts the tail where echoNo is id − 21, running 25→4 through
        // 29→8.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(25);
        dummyEcho.setFrameIndex(24);
        dummyEcho.setEchoIndex(24);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(739);
        dummyEcho.set_locationY(501);
        dummyEcho.set_width(780);
        dummyEcho.set_height(866);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("PoiretOne-Regular.ttf");
        dummyEcho.setColor("#333333");
        // The only non-zero Y in the list is -10; every other frame sets 0.
        dummyEcho.setY(-10);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(4);

        dataList.add(dummyEcho);

        // Id 26, echoNo 5: KodomoRounded.otf in #998675, the same font and colour as id 2.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(26);
        dummyEcho.setFrameIndex(25);
        dummyEcho.setEchoIndex(25);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(733);
        dummyEcho.set_locationY(420);
        dummyEcho.set_width(819);
        dummyEcho.set_height(832);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#998675");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(5);

        dataList.add(dummyEcho);

        // Id 27, echoNo 6: Kokoro.otf in #56B3A0 with a 218×254 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(27);
        dummyEcho.setFrameIndex(26);
        dummyEcho.setEchoIndex(26);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(550);
        dummyEcho.set_locationY(800);
        dummyEcho.set_width(218);
        dummyEcho.set_height(254);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#56B3A0");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(6);

        dataList.add(dummyEcho);

        // Id 28, echoNo 7: KodomoRounded.otf in #998675 with a 550×156 box.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(28);
        dummyEcho.setFrameIndex(27);
        dummyEcho.setEchoIndex(27);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(709);
        dummyEcho.set_locationY(737);
        dummyEcho.set_width(550);
        dummyEcho.set_height(156);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("KodomoRounded.otf");
        dummyEcho.setColor("#998675");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(7);

        dataList.add(dummyEcho);

        // Id 29, echoNo 8: the last entry, at list index 28.
        dummyEcho = new EchoFrame();
        dummyEcho.setId(29);
        dummyEcho.setFrameIndex(28);
        dummyEcho.setEchoIndex(28);
        dummyEcho.setIsFavorite(false);
        dummyEcho.set_locationX(550);
        dummyEcho.set_locationY(770);
        dummyEcho.set_width(766);
        dummyEcho.set_height(110);
        dummyEcho.set_rotate(0);
        dummyEcho.setFont("Kokoro.otf");
        dummyEcho.setColor("#4D4D4D");
        dummyEcho.setY(0);
        dummyEcho.setIsMom(false);
        dummyEcho.setEchoNo(8);

        dataList.add(dummyEcho);

        // The list holds 29 frames in id order; nothing here sorts it by echoNo.
        return dataList;
    }
}
