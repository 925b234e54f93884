/*
 * Decides, each time three new block ids are offered, whether to replace them with a set the board
 * can still place, and searches for one. offerNewBlocksHelp checks which ids are alive, asks
 * CheckOfferlogic whether help is needed and rolls a score-based chance. It then resets the shared
 * CheckOfferlogic and HelpInfo flags and runs one or two of four searches, chosen by how many ids
 * are alive. Each search writes its pick back into id in place. The searches talk to each other
 * and to the caller only through static state: key_A/B/C, firstHelpDone, CheckOfferlogic.nowPath,
 * onHelp and the HelpInfo fallback slots and caches, so that state is reset before they run.
 */
package com.dalvolor.common.tools;

import com.badlogic.gdx.Gdx;
import com.dalvolor.MyGame;
import com.dalvolor.common.MyGlobal;
import com.dalvolor.common.NewPlayerHelp;
import com.dalvolor.common.ScoreControl;
import com.dalvolor.utils.MyPlayground;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Stack;

public class MyHelpLogic {
    /**
     * Set true only by checkAllAliveCondition and checkTwoGreyCondition on success;
     * offerNewBlocksHelp clears it first and reads it to decide whether the follow-up search of
     * each pair still runs.
     */
    public static boolean firstHelpDone = false;

    /**
     * Gates both thisLogicPrint overloads only; the System.out prints in this class run
     * regardless.
     */
    public static boolean showThisLogicPrint = false;

    //3 id均没有死
    public static void checkAllAliveCondition(int [] id, int [][] blarray) {
        System.out.println("do_help_3live_1");
        // Sorting a copy keeps the caller's id order untouched until a result is actually written
        // back.
        int [] template = new int[]{0,0,0};
        for (int i = 0; i < 3; i++) {
            template[i] = id[i];
        }
        Arrays.sort(template);//升序
        for (Integer i: template){
            System.out.print(i);
            System.out.print(",");
        }
        // A starts at -1 and is filled by findAHelper; B and C are two of the sorted ids, with the
        // pair changing each cycle: (1,2), then (0,2), then (0,1). Example: id {7,3,5} sorts to
        // {3,5,7}, giving pairs (5,7), (3,7), (3,5).
        int A = -1;
        int B = template[1];
        int C = template[2];

        int cycel = 0;

        // HelpInfo is reset before searching because helpInfoOnePos slots are filled below only
        // while null and are read afterwards as fallbacks.
        HelpInfo.clearInfo();
        HelpInfo.initrABC();
        HelpInfo.clearABC();

        while (cycel<3){
            if (cycel == 1){
                B = template[0];
                C = template[2];
            }else if (cycel == 2){
                B = template[0];
                C = template[1];
            }
            cycel++;

            //筛选器,A是饶过B和C移动的那个
            ArrayList<Integer> deleteed_int_A = new ArrayList<>();
            // Every A tried is either added to deleteed_int_A or ends this loop with a break;
            // findAHelper returning -1 is treated as no candidate left for this pair.
            while (true) {
                //得到A
                A = CheckOfferlogic.findAHelper(deleteed_int_A, blarray, false);
                if (A == -1) {
                    break;
                } else {
                    CheckOfferlogic.nowPath.clear();
                    CheckOfferlogic.nowPath.add(A);
                    CheckOfferlogic.nowPath.add(B);
                    CheckOfferlogic.nowPath.add(C);

                    // With exHelp, a path count above 100 is accepted at once, 11..100 is kept as
                    // the first fallback in slot 0, 1..10 in slot 1, and 0 or below drops A.
                    // Without exHelp, above 1 is accepted and exactly 1 goes to slot 0. Example:
                    // exHelp on and a count of 50 fills slot 0 (if empty) and the search goes on.
                    int temp_pathNum = CheckOfferlogic.checkPathNum(CheckOfferlogic.nowPath, blarray);
                    if (temp_pathNum <= 0) {
                        deleteed_int_A.add(A);//传送A的删除器，因为A死了
                    } else if(MyGlobal.exHelp){
                        if (temp_pathNum <= 100){
                            if(temp_pathNum > 10){
                                if(HelpInfo.helpInfoOnePos[0] == null) {
                                    HelpInfo.helpInfoOnePos[0] = new HelpInfo(A, B, C);
                                    CheckOfferlogic.helpPathNum_0 =  temp_pathNum;
                                    HelpInfo.helpDone = true;
                                    thisLogicPrint("pathNum====================1= " + temp_pathNum);
                                }
                                deleteed_int_A.add(A);//传送A的删除器，
                            }
                            else{
                                if(HelpInfo.helpInfoOnePos[1] == null) {
                                    HelpInfo.helpInfoOnePos[1] = new HelpInfo(A, B, C);
                                    CheckOfferlogic.helpPathNum_1 = temp_pathNum;
                                    thisLogicPrint("pathNum====================2= " + temp_pathNum);
                                    HelpInfo.helpDone = true;
                                }
                                deleteed_int_A.add(A);//传送A的删除器，
                            }
                        }else{
                            // Breaking here leaves A set, which also ends the outer cycle loop
                            // below.
                            CheckOfferlogic.helpPathNum = temp_pathNum;
                            CheckOfferlogic.onHelp = true;
                            thisLogicPrint("pathNum====================0= " + temp_pathNum);
                            break;
                        }
                    }else{
                        if (temp_pathNum <= 1){
                            if (temp_pathNum == 1){
                                if(HelpInfo.helpInfoOnePos[0] == null) {
                                    HelpInfo.helpInfoOnePos[0] = new HelpInfo(A, B, C);
                                    CheckOfferlogic.helpPathNum_0 = temp_pathNum;
                                    HelpInfo.helpDone = true;
                                }
                                deleteed_int_A.add(A);//传送A的删除器，
                            }
                        }else{
                            CheckOfferlogic.helpPathNum = temp_pathNum;
                            CheckOfferlogic.onHelp = true;
                            System.out.println("pathNum===================== " + temp_pathNum);
                            break;
                        }
                    }
                }
            }
            // A is -1 only when every candidate for this pair was exhausted, so the next pair is
            // tried.
            if(A != -1){
                break;//得到了一组解就可以跳出了
            }
        }


        // No combination passed the strict threshold, so a stored fallback is used; with exHelp,
        // slot 0 (11..100 paths) is preferred over slot 1 (1..10).
        if (A == -1){
            if(MyGlobal.exHelp){
                if(HelpInfo.helpInfoOnePos[0] != null) {
                    CheckOfferlogic.onHelp = true;
                    A = HelpInfo.helpInfoOnePos[0].id_A;
                    B = HelpInfo.helpInfoOnePos[0].id_B;
                    C = HelpInfo.helpInfoOnePos[0].id_C;
                    thisLogicPrint("ex_C_10-100");
                }else if(HelpInfo.helpInfoOnePos[1] != null){
                    CheckOfferlogic.onHelp = true;
                    A = HelpInfo.helpInfoOnePos[1].id_A;
                    B = HelpInfo.helpInfoOnePos[1].id_B;
                    C = HelpInfo.helpInfoOnePos[1].id_C;
                    thisLogicPrint("ex_C_< 10");
                }
            }else{
                if(HelpInfo.helpInfoOnePos[0] != null) {
                    CheckOfferlogic.onHelp = true;
                    A = HelpInfo.helpInfoOnePos[0].id_A;
                    B = HelpInfo.helpInfoOnePos[0].id_B;
                    C = HelpInfo.helpInfoOnePos[0].id_C;
                    thisLogicPrint("C_>1");
                }
            }
        }

        // If no candidate and no fallback was found, A stays -1 and id keeps the offered ids;
        // otherwise the picked set is written in A, B, C order.
        if(A!=-1 && B!=-1 && C!=-1){
            id[0] = A;
            id[1] = B;
            id[2] = C;
        }

        if(CheckOfferlogic.onHelp){
            firstHelpDone = true;
            thisLogicPrint("3live_firstHelpSuccess===================== ");
        }else{
            thisLogicPrint("3live_firstHelpFailed===================== ");
        }
    }
    /**
     * Fixes one sorted id as A (largest first, then middle, then smallest) and searches for a new
     * B via findAHelper and a C via getRandomIdByData that together fit A. Path counts are cached
     * per (A, B, C) in HelpInfo.cathForABC. This variant ignores exHelp and fills only fallback
     * slot 0.
     */
    public static void checkAllAliveCondition2(int [] id, int [][] blarray) {
        System.out.println("do_help_3live_2");
        int cycel = 0;

        int [] template = new int[]{0,0,0};
        for (int i = 0; i < 3; i++) {
            template[i] = id[i];
        }
        Arrays.sort(template);//升序

        int A = template[2];
        int B = -1;
        int C = -1;

        // This B exclusion list is emptied at the start of each cycle, since a B rejected under
        // one A may work with the next A.
        ArrayList<Integer> deleteed_int = new ArrayList<>();


        HelpInfo.clearInfo();
        HelpInfo.initrABC();
        HelpInfo.clearABC();

        while (cycel<3){

            if (cycel == 1){
                A = template[1];
                C = -1;
            }else if(cycel == 2){
                A = template[0];
                C = -1;
            }
            cycel++;
            deleteed_int.clear();

            while (true) {
                //找一个有解的B
                B = CheckOfferlogic.findAHelper(deleteed_int, blarray, false);

                if (B == -1) {
                    break;
                } else {
                    //找有解的C
                    ArrayList<Integer> deleteed_int_C = new ArrayList<>();

                    while (true) {
                        //随机取点
                        int temp_c = CheckOfferlogic.getRandomIdByData(deleteed_int_C, false);
                        System.out.println("");
                        if (temp_c == -1) {
                            // No C worked with this B under the current A, so B is excluded for
                            // the rest of this cycle.
                            if(C == -1) {
                                deleteed_int.add(B);//传送B的删除器，因为C都找不到，说明B无解
                                break;
                            }else{
                                break;
                            }
                        } else {
                            CheckOfferlogic.nowPath.clear();
                            CheckOfferlogic.nowPath.add(B);
                            CheckOfferlogic.nowPath.add(temp_c);

                            int temp_pathNum = -1;
                            //该组合尚未缓存时才计算路径数
                            if(HelpInfo.checkABCEmpty(A, B, temp_c)){
                                temp_pathNum = CheckOfferlogic.checkBCPathNumFitA(A, CheckOfferlogic.nowPath, blarray);
                                HelpInfo.markABC(A, B, temp_c, temp_pathNum);
                                CheckOfferlogic.cyleCount++;
                            }else{
                                temp_pathNum = HelpInfo.cathForABC[A][B][temp_c];
                            }
                            // Same thresholds as the path without exHelp: above 1 accepts C,
                            // exactly 1 fills fallback slot 0, and 0 or below drops this C.
                            if (temp_pathNum <= 0) {
                                deleteed_int_C.add(temp_c);
                            }else{
                                if (temp_pathNum <= 1){
                                    if (temp_pathNum == 1){
                                        if(HelpInfo.helpInfoOnePos[0] == null) {
                                            HelpInfo.helpInfoOnePos[0] = new HelpInfo(A, B, temp_c);
                                            CheckOfferlogic.helpPathNum_0 = temp_pathNum;
                                            HelpInfo.helpDone = true;
                                        }
                                        deleteed_int_C.add(temp_c);
                                    }
                                }else{
                                    C = temp_c;
                                    CheckOfferlogic.helpPathNum = temp_pathNum;
                                    CheckOfferlogic.onHelp = true;
                                    thisLogicPrint("ex_pathNum===================== " + temp_pathNum);
                                    break;
                                }
                            }
                        }
                    }
                    if (C != -1) {
                        break;
                    }
                }
            }

            if (C != -1) {
                break;
            }
        }
        // Only slot 0 serves as fallback here; A, B and C all come from the stored triple.
        if (C == -1 && HelpInfo.helpInfoOnePos[0] != null) {
            CheckOfferlogic.onHelp = true;
            A = HelpInfo.helpInfoOnePos[0].id_A;
            B = HelpInfo.helpInfoOnePos[0].id_B;
            C = HelpInfo.helpInfoOnePos[0].id_C;
            System.out.println("C_>1");
        }
        if(A!=-1 && B!=-1 && C!=-1){
            id[0] = A;
            id[1] = B;
            id[2] = C;
        }

        // Marks that help was attempted but nothing fitting was found.
        if (!CheckOfferlogic.onHelp){
            CheckOfferlogic.onHelpbutdead = true;
        }
    }
    //最多一个活的block，用key_A保存其下标，其余两个保持不变
    public static void checkTwoGreyCondition(int [] id, int [][] blarray, boolean [] id_alive) {
        // The key fields are static and shared with checkOneGreyCondition; they are reset because
        // the loops below fill each one only while it is -1.
        key_A = -1;
        key_B = -1;
        key_C = -1;

        System.out.println("do_help_2_3_dead");

        //key_A代表了动态盘
        for(int i=0;i<3;i++) {
            // Takes the first alive index. Example: id_alive {false,true,false} gives key_A 1,
            // then key_B 0 and key_C 2.
            if (key_A == -1) {
                if (id_alive[i]) {
                    key_A = i; //找到了唯一active的block
                    break;
                }
            }
        }
        //如果没找到，也就是3个block全死光了，就随便挑一个
        if(key_A == -1){
            key_A = 0;
        }

        //其余两个block的编号
        for(int i=0;i<3;i++){
            if (key_B == -1){
                if (i != key_A) {
                    key_B = i;
                }
            }else if (key_C == -1){
                if (i != key_A && i!= key_B) {
                    key_C = i;
                }
            }
        }

        // B and C keep the offered ids at key_B and key_C; only A is searched, with findAHelper's
        // flag set to true.
        int A = id[key_A];
        int B = id[key_B];
        int C = id[key_C];

        //筛选器
        ArrayList<Integer> deleteed_int_A = new ArrayList<>();
        // The first A whose path count is above 0 is taken; there are no fallback slots in this
        // search.
        while(true){
            //得到A
            A = CheckOfferlogic.findAHelper(deleteed_int_A, blarray, true);
            if (A == -1){
                break;
            } else {
                CheckOfferlogic.nowPath.clear();
                CheckOfferlogic.nowPath.add(A);
                CheckOfferlogic.nowPath.add(B);
                CheckOfferlogic.nowPath.add(C);

                int temp_pathNum = CheckOfferlogic.checkPathNum(CheckOfferlogic.nowPath, blarray);
                if (temp_pathNum <= 0 ){
                    deleteed_int_A.add(A);//传送A的删除器，因为A死了

                }else{
                    CheckOfferlogic.onHelp = true;
                    break;
                }
            }
        }

        // The second set of writes overrides the first, so A ends up at key_A's position. Example:
        // key_A 1 turns id into {B, A, C}. If no A was found, id is left unchanged, onHelp stays
        // false and the caller goes on to checkOneGreyCondition.
        if(A!=-1 && B!=-1 && C!=-1){
            id[0] = A;
            id[1] = B;
            id[2] = C;
            if(key_A!=-1 && key_B!=-1 && key_C!=-1) {
                id[key_A] = A;
                id[key_B] = B;
                id[key_C] = C;
            }
        }

        if(CheckOfferlogic.onHelp){
            firstHelpDone = true;
            thisLogicPrint("firstHelpSuccess===================== ");
        }

        System.out.println("A: "+ A);
        System.out.println("B: "+ B);
        System.out.println("C: "+ C);

    }

    //第一个死的block保持不变，用key_A保存其下标，替换其余两个
    public static void checkOneGreyCondition(int [] id, int [][] blarray, boolean [] id_alive) {
        System.out.println("do_help");

        // Reset for the same reason as in checkTwoGreyCondition: each key is filled only while -1.
        key_A = -1;
        key_B = -1;
        key_C = -1;

        // The caller runs this only when not all ids are alive, so at least one index is dead and
        // key_A is always found.
        for(int i=0;i<3;i++){
            if (key_A == -1) {
                if (!id_alive[i]){
                    key_A = i;
                    break;
                }
            }
        }

        for(int i=0;i<3;i++){
            if (key_B == -1){
                if (i != key_A){
                    key_B = i;
                }
            }else if (key_C == -1){
                if (i != key_A && i!= key_B) {
                    key_C = i;
                }
            }
        }

        Stack<Integer> input = new Stack<Integer>();

        Stack<Integer> temp_pathA = new Stack<Integer>();

        // A keeps the dead block's id; B and C are searched replacements chosen to fit around it.
        int A = id[key_A];
        int B = -1;
        int C = -1;

        ArrayList<Integer> deleteed_int = new ArrayList<>();

        // Resets the pair cache HelpInfo.cathForBC used below, together with the fallback slots.
        HelpInfo.clearInfo();
        HelpInfo.initrBC();
        HelpInfo.clearBC();

        while (true){
            //找一个有解的B
            B = CheckOfferlogic.findAHelper(deleteed_int, blarray, MyGlobal.exHelp);
            if (B == -1){
                break;
            }else{
                //找有解的C
                ArrayList<Integer> deleteed_int_C = new ArrayList<>();

                while (true) {
                    //随机取点
                    int temp_c = CheckOfferlogic.getRandomIdByData(deleteed_int_C, MyGlobal.exHelp);
                    if (temp_c == -1) {
                        if(C == -1) {
                            deleteed_int.add(B);//传送B的删除器，因为C都找不到，说明B无解
                            break;
                        }else{
                            break;
                        }
                    } else {
                        CheckOfferlogic.nowPath.clear();
                        CheckOfferlogic.nowPath.add(B);
                        CheckOfferlogic.nowPath.add(temp_c);

                        int temp_pathNum = -1;
                        //该组合尚未缓存时才计算路径数
                        if(HelpInfo.cathForBC[B][temp_c] == -1 || HelpInfo.cathForBC[temp_c][B] == -1) {
                            temp_pathNum = CheckOfferlogic.checkBCPathNumFitA(A, CheckOfferlogic.nowPath, blarray);
                            thisLogicPrint("pathNum:::: " + temp_pathNum);
                            HelpInfo.markBC(B, temp_c, temp_pathNum);
                            HelpInfo.markBC(temp_c, B, temp_pathNum);
                            CheckOfferlogic.cyleCount++;
                        }else{
                            temp_pathNum = HelpInfo.cathForBC[B][temp_c];
                        }

                        // Thresholds match checkAllAliveCondition2: above 1 accepts C, exactly 1
                        // fills slot 0, and 0 or below drops this C.
                        if (temp_pathNum <= 0) {
                            deleteed_int_C.add(temp_c);
                        }else{
                            if (temp_pathNum <= 1){
                                if (temp_pathNum == 1){
                                    if(HelpInfo.helpInfoOnePos[0] == null) {
                                        HelpInfo.helpInfoOnePos[0] = new HelpInfo(A, B, temp_c);
                                        CheckOfferlogic.helpPathNum_0 = temp_pathNum;
                                        HelpInfo.helpDone = true;
                                    }
                                    deleteed_int_C.add(temp_c);
                                }
                            }else{
                                C = temp_c;
                                CheckOfferlogic.helpPathNum = temp_pathNum;
                                CheckOfferlogic.onHelp = true;
                                break;
                            }
                        }
                    }
                }
                if (C != -1) {
                    break;
                }
            }
        }
        // The fallback replaces only B and C; A stays the kept dead block.
        if(C == -1) {
            if (MyGlobal.exHelp) {
                if(HelpInfo.helpInfoOnePos[0] != null) {
                    CheckOfferlogic.onHelp = true;
                    B = HelpInfo.helpInfoOnePos[0].id_B;
                    C = HelpInfo.helpInfoOnePos[0].id_C;
                    thisLogicPrint("ex_C_10-100");
                }else if(HelpInfo.helpInfoOnePos[1] != null){
                    CheckOfferlogic.onHelp = true;
                    B = HelpInfo.helpInfoOnePos[1].id_B;
                    C = HelpInfo.helpInfoOnePos[1].id_C;
                    thisLogicPrint("ex_C_< 10");
                }
            } else {
                if(HelpInfo.helpInfoOnePos[0] != null) {
                    CheckOfferlogic.onHelp = true;
                    B = HelpInfo.helpInfoOnePos[0].id_B;
                    C = HelpInfo.helpInfoOnePos[0].id_C;
                    thisLogicPrint("C_>1");
                }
            }
        }
        // As in checkTwoGreyCondition, the second set of writes puts A back at key_A's position
        // and B and C at the other two.
        if(A!=-1 && B!=-1 && C!=-1){
            id[0] = A;
            id[1] = B;
            id[2] = C;
            if(key_A!=-1 && key_B!=-1 && key_C!=-1) {
                id[key_A] = A;
                id[key_B] = B;
                id[key_C] = C;
            }
        }

        if (!CheckOfferlogic.onHelp){
            CheckOfferlogic.onHelpbutdead = true;
        }
    }
    //提供新方块时的帮助入口，可能改写id中的3个方块
    public static int [] offerNewBlocksHelp(int [] id, int [][] blarray){
        thisLogicPrint("before_help");
        thisLogicPrint("id_0", "" + id[0]);
        thisLogicPrint("id_1", "" + id[1]);
        thisLogicPrint("id_2", "" + id[2]);

        //1.Input
        boolean [] id_alive = new boolean[]{true, true, true};

        Stack<Integer> input = new Stack<Integer>();

        // aliveNum is recounted from zero on each offer; the dispatch below reads it.
        CheckOfferlogic.aliveNum = 0;
        for(int i=0;i<3;i++) {
            input.add(id[i]);
            id_alive[i] = CheckOfferlogic.checkBlockAliveByIDAndState(id[i], blarray);
            if (id_alive[i]){
                CheckOfferlogic.aliveNum++;
            }
        }

        boolean AllAlive = true;
        AllAlive = id_alive[0] && id_alive[1] && id_alive[2];

        boolean AllAllDead = false;
        AllAllDead = !id_alive[0] && !id_alive[1] && !id_alive[2];

        //判断当前局面是否需要帮助
        boolean canPass = !CheckOfferlogic.findWhetherNeedHelp(input, MyPlayground.instance.currentState);
        CheckOfferlogic.canPass = canPass;
        if (!canPass){
            MyGame.flurryCounter.flurryMustDead();
        }

        //2.Logic
        boolean needHelp = !canPass;
        boolean onNewLogic = false;
        // A value in 0..99 compared to ratio gives a ratio-percent chance. Example: ratio 70 helps
        // when the roll is 0..69. The new-player case forces ratio 100, so help always runs, and
        // all three ids being dead forces help regardless of the roll.
        int rand_to_help = new Random().nextInt(100);
        int ratio = getRatioByScores();

        if (needHelp){
            if(MyGlobal.newPlayerHelp && MyGlobal.newPlayerHelpCount > 0){
                ratio = 100;
                NewPlayerHelp.doHelp();
            }

            if(rand_to_help < ratio) onNewLogic = true;
            else if(AllAllDead) onNewLogic = true;
        }
        if(onNewLogic) MyGame.flurryCounter.flurryHelp();
        //3.Save results
        CheckOfferlogic.rand_to_help = rand_to_help;
        CheckOfferlogic.needHelp = needHelp;
        CheckOfferlogic.onHelp = false;
        CheckOfferlogic.onHelpbutdead = false;
        CheckOfferlogic.helpRatio = ratio;

        CheckOfferlogic.cyleCount = 0;

        key_A = -1;
        key_B = -1;
        key_C = -1;
        firstHelpDone = false;
        // All alive: run the fixed-pair search, then the fixed-A search if the first failed. At
        // most one alive: run checkTwoGreyCondition, then checkOneGreyCondition if it failed. With
        // exactly two alive, only checkOneGreyCondition runs.
        if (AllAlive && onNewLogic && CheckOfferlogic.aliveNum == 3){
            checkAllAliveCondition(id, blarray);
        }
        if (AllAlive && onNewLogic && ! firstHelpDone){
            checkAllAliveCondition2(id, blarray);
        }

        if (!AllAlive && onNewLogic && CheckOfferlogic.aliveNum <= 1){
            checkTwoGreyCondition(id, blarray, id_alive);
        }
        if (!AllAlive && onNewLogic && !firstHelpDone) {
            checkOneGreyCondition(id, blarray, id_alive);
        }

        // Any search that set onHelp counts as success; the ids are rechecked so flurryHelpByGrey
        // gets the number still dead. Example: two alive after help reports 1.
        if(CheckOfferlogic.onHelp){
            CheckOfferlogic.lastHelpSuccess = true;
            CheckOfferlogic.canPass = true;
            PlayerLevel.add_helpTotalCount();
            MyGame.flurryCounter.flurryHelpSuccess();


            thisLogicPrint("after_help");
            thisLogicPrint("id_0", "" + id[0]);
            thisLogicPrint("id_1", "" + id[1]);
            thisLogicPrint("id_2", "" + id[2]);

            CheckOfferlogic.aliveNum = 0;
            for(int i=0;i<3;i++) {
                id_alive[i] = CheckOfferlogic.checkBlockAliveByIDAndState(id[i], blarray);
                if (id_alive[i]){
                    CheckOfferlogic.aliveNum++;
                }
            }
            MyGame.flurryCounter.flurryHelpByGrey(3 - CheckOfferlogic.aliveNum);

            input.clear();
            for(int i=0;i<3;i++)
                input.add(id[i]);
        }
        // Returns the same array that was passed in, modified in place.
        return id;
    }
    /**
     * Indices 0..2 into id used by the grey searches; -1 means not yet assigned.
     */
    public static int key_A = -1;
    public static int key_B = -1;
    public static int key_C = -1;

    public static void thisLogicPrint(String tag, String str){
        if(showThisLogicPrint) Gdx.app.log(tag, ""+str);
    }

    public static void thisLogicPrint(String str){
        if(showThisLogicPrint) Gdx.app.log("help_log", ""+str);
    }

    /**
     * Maps progress toward the top score to a help chance. Example with topScore 600: current 100
     * or less gives 0, above 100 and below 500 gives 70, and 500 or more gives 30.
     */
    public static int getRatioByScores(){
        int ratio = 0;
        float topScore = ScoreControl.topScore;
        float currentScore = ScoreControl.currentScore;
        if(currentScore <= topScore*1.f/6.f){
            ratio = 0;
        }else if(currentScore < (topScore*5.f/6.f)){
            ratio = 70;
        }else if(currentScore >= (topScore*5.f/6.f)){
            ratio = 30;
        }
        return ratio;
    }

}
