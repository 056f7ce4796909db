package com.welnotor.notemania;

public final class R {
    public static final class array {
        public static final int spinnerItems=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int green=0x7f050001;
        public static final int red=0x7f050000;
        public static final int yellow=0x7f050002;
    }
    public static final class drawable {
        public static final int books=0x7f020000;
        public static final int custom_button=0x7f020001;
        public static final int custome_button_reminder=0x7f020002;
        public static final int dateset_icon=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ic_menu_add=0x7f020005;
        public static final int ic_menu_compose=0x7f020006;
        public static final int ic_menu_delete=0x7f020007;
        public static final int ic_menu_edit=0x7f020008;
        public static final int ic_menu_revert=0x7f020009;
        public static final int ic_menu_save=0x7f02000a;
        public static final int images234=0x7f02000b;
        public static final int live_folder_notes=0x7f02000c;
        public static final int notemania=0x7f02000d;
        public static final int notes=0x7f02000e;
        public static final int reminder=0x7f02000f;
        public static final int setdateicon=0x7f020010;
        public static final int todolist=0x7f020011;
    }
    public static final class id {
        public static final int AlertDateText=0x7f090020;
        public static final int AlertTimeText=0x7f090022;
        public static final int add=0x7f090017;
        public static final int author=0x7f090002;
        public static final int authorname=0x7f090003;
        public static final int bookpath=0x7f09000a;
        public static final int booksbtn=0x7f090013;
        public static final int btnOK=0x7f09000e;
        public static final int buy=0x7f090007;
        public static final int choosefile=0x7f090009;
        public static final int content=0x7f09000b;
        public static final int course=0x7f090004;
        public static final int coursename=0x7f090005;
        public static final int deadlineText=0x7f09001a;
        public static final int empty_list_text=0x7f090016;
        public static final int group_switch=0x7f09001c;
        public static final int instructor=0x7f090018;
        public static final int label=0x7f09000f;
        public static final int linearlayout=0x7f09001b;
        public static final int menu_add=0x7f090028;
        public static final int menu_delete=0x7f090025;
        public static final int menu_edit_title=0x7f090026;
        public static final int menu_linkto_todo_list=0x7f090027;
        public static final int menu_save=0x7f090024;
        public static final int note=0x7f090015;
        public static final int notesbtn=0x7f090011;
        public static final int read=0x7f090006;
        public static final int remindersbtn=0x7f090012;
        public static final int searchonnet=0x7f090008;
        public static final int setAlertDate=0x7f09001f;
        public static final int setDate=0x7f090019;
        public static final int setTime=0x7f090021;
        public static final int subtitle=0x7f090010;
        public static final int subtitle1=0x7f09000c;
        public static final int subtitle2=0x7f09000d;
        public static final int switch1=0x7f09001d;
        public static final int switch2=0x7f09001e;
        public static final int title=0x7f090000;
        public static final int titlename=0x7f090001;
        public static final int todolistbtn=0x7f090014;
        public static final int wv=0x7f090023;
    }
    public static final class layout {
        public static final int bookinfoscreen=0x7f030000;
        public static final int books_editor=0x7f030001;
        public static final int custom_list_item=0x7f030002;
        public static final int edit_title=0x7f030003;
        public static final int first_screen=0x7f030004;
        public static final int notes_editor=0x7f030005;
        public static final int notes_list=0x7f030006;
        public static final int set_reminder_screen=0x7f030007;
        public static final int todos_editor=0x7f030008;
        public static final int webview=0x7f030009;
    }
    public static final class menu {
        public static final int book_options_menu=0x7f080000;
        public static final int editor_options_menu=0x7f080001;
        public static final int editor_options_menu2=0x7f080002;
        public static final int list_context_menu=0x7f080003;
        public static final int list_options_menu=0x7f080004;
        public static final int todo_editor_options=0x7f080005;
        public static final int todo_list_options_menu=0x7f080006;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
